/*
 * Eleven shared Function1 instances, one per kind, that act as steps over network interfaces,
 * addresses and time ranges. Kind 1 tests whether an interface is up and kind 2 turns its
 * addresses into a sequence. Kind 6 keeps IPv4 addresses, kinds 3 and 4 then test for loopback and
 * take the host text, and kind 5 tests that text for a 192. or 10. prefix. Kind 0 formats a
 * TimeRange, kind 7 only null-checks a string, and kinds 8 to 10 print a throwable's stack trace.
 */
package app.usage.ui;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import app.util.sequence.ConstrainedSequence;
import collections.EnumerationIterator;
import collections.IteratorSequence;
import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;
import app.text.TextJoiner;

public final class NetworkAddressFilter extends LambdaBase implements Function1 {
    public static final NetworkAddressFilter interfaceLabelMapper = new NetworkAddressFilter(0);
    public static final NetworkAddressFilter isInterfaceUp = new NetworkAddressFilter(1);
    public static final NetworkAddressFilter inetAddressesStream = new NetworkAddressFilter(2);
    public static final NetworkAddressFilter isNotLoopback = new NetworkAddressFilter(3);
    public static final NetworkAddressFilter hostAddressString = new NetworkAddressFilter(4);
    public static final NetworkAddressFilter isPrivateAddressPrefix = new NetworkAddressFilter(5);
    public static final NetworkAddressFilter isIpv4 = new NetworkAddressFilter(6);
    public static final NetworkAddressFilter passThrough = new NetworkAddressFilter(7);
    public static final NetworkAddressFilter logThrowableA = new NetworkAddressFilter(8);
    public static final NetworkAddressFilter logThrowableB = new NetworkAddressFilter(9);
    public static final NetworkAddressFilter logThrowableC = new NetworkAddressFilter(10);
    public final int kind;

    public NetworkAddressFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                TimeRange timeRange = (TimeRange) obj;
                KotlinIntrinsics.checkNotNullParameter(timeRange, "tr");
                String startTime = timeRange.startTime;
                if (startTime == null) {
                    startTime = "";
                }
                String endTime = timeRange.endTime;
                // Null ends become empty text: start "08:00" with a null end gives "08:00-".
                return TextJoiner.concat(startTime, "-", endTime != null ? endTime : "");
            case 1:
                try {
                    return Boolean.valueOf(((NetworkInterface) obj).isUp());
                } catch (java.net.SocketException e) {
                    // The checked SocketException from isUp is rethrown unchecked, since invoke
                    // cannot declare it.
                    throw new RuntimeException(e);
                }
            case 2:
                Enumeration<InetAddress> inetAddresses = ((NetworkInterface) obj).getInetAddresses();
                KotlinIntrinsics.checkNotNullExpressionValue(inetAddresses, "getInetAddresses(...)");
                IteratorSequence sequence = new IteratorSequence(1, new EnumerationIterator(inetAddresses));
                Object result = sequence;
                // The address sequence is wrapped in ConstrainedSequence unless the value already
                // is one.
                return !(result instanceof ConstrainedSequence) ? new ConstrainedSequence(sequence) : result;
            case 3:
                // The cast needs an Inet4Address, so only values that passed kind 6 may reach
                // kinds 3 and 4; any other address throws ClassCastException.
                return Boolean.valueOf(!((Inet4Address) obj).isLoopbackAddress());
            case 4:
                return ((Inet4Address) obj).getHostAddress();
            case 5:
                String address = (String) obj;
                KotlinIntrinsics.checkNotNull(address);
                return Boolean.valueOf(address.startsWith("192.") || address.startsWith("10."));
            case 6:
                return Boolean.valueOf(obj instanceof Inet4Address);
            case 7:
                KotlinIntrinsics.checkNotNullParameter((String) obj, "it");
                return UnitValue.INSTANCE;
            case 8:
                ((Throwable) obj).printStackTrace();
                return UnitValue.INSTANCE;
            case 9:
                ((Throwable) obj).printStackTrace();
                return UnitValue.INSTANCE;
            default:
                ((Throwable) obj).printStackTrace();
                return UnitValue.INSTANCE;
        }
    }
}
