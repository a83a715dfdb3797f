/*
 * One class plays three unrelated roles, chosen by the constructor that fixes kind, and every
 * method casts the same nine untyped fields to whatever that role stored in them. With kind 2 the
 * fields form a proxy route planner: the constructor gathers the proxies, and each next call turns
 * the next proxy into resolved routes, postponing any route found in a shared set. With kind 1
 * they hold URL parts: parse fills them from a string, optionally against a base URL, and build or
 * toString assemble the result. With kind 0 they hold a bottom-sheet date range dialog: the
 * constructor inflates it, and show sets the allowed and preselected range before expanding the
 * sheet.
 */
package app.usage.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.dialog.MaterialCalendarView;
import com.w.appusage.App;
import com.w.appusage.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import app.usage2.DurationFormatter;
import app.wallpaper.WallpaperHelper;
import app.util.AppUtils;
import app.ui.dialog.DialogWindowSizer;
import app.dialog.CalendarDay;
import app.dialog.RangeDecorator;
import app.task.TaskDispatcher;
import app.ui.list.ViewClickHandler;
import app.view.BlackHoleBinding;
import http.Address;
import http.HttpUrl;
import http.CallEventListener;
import http.Route;
import http.ConnectionPolicy;
import httputil.Util;
import routing.RouteSelection;
import app.activity.listeners.MultiBehaviorHelper;
import text.StringUtils;
import intrinsics.KotlinIntrinsics;

/**
 * Shared holder whose fields change meaning with {@link #kind}: a date range picker dialog (0),
 * a URL builder (1) or a proxy route selector (2).
 */
public final class DatePickerDialog {
    /**
     * Fixed by the constructor used: 0 by the Context one, 1 by the no-argument one, 2 by the
     * route one. toString formats a URL only for 1, and each other method works only for the kind
     * whose fields it casts.
     */
    public final int kind;
    /**
     * Kind 2: helper whose target set marks routes to postpone. Kind 1: encoded username. Kind 0:
     * the dialog's window, read by expandSheet.
     */
    public Object store;
    /**
     * Kind 2: connection policy. Kind 1: encoded password. Kind 0: the Context.
     */
    public Object source;
    /**
     * Kind 2: index of the next proxy to take from items. Kind 1: port, -1 while unset. Kind 0: a
     * style resource id.
     */
    public int number;
    /**
     * Kind 2: proxies to try, in order. Kind 1: encoded path segments, starting as one empty
     * segment. Kind 0: selection mode names.
     */
    public Object items;
    /**
     * Kind 2: socket addresses for the proxy taken last. Kind 1: query as alternating names and
     * values, or null when there is no query. Kind 0: NetworkAddressFilter.passThrough.
     */
    public Object entries;
    /**
     * Kind 2: routes postponed because the shared set holds them. Kind 1: fragment. Kind 0: the
     * no-op date callback.
     */
    public Object extras;
    /**
     * Kind 2: target Address. Kind 1: scheme, null until set. Kind 0: the bottom sheet dialog.
     */
    public Object main;
    /**
     * Kind 2: call event listener. Kind 1: canonical host. Kind 0: the inflated binding holding
     * the calendar, close button and title.
     */
    public Object handler;

    /**
     * Builds the proxy list once. An address with a fixed proxy uses only that proxy; otherwise
     * the selector's answer for the URI is used. A null or empty answer becomes a single NO_PROXY,
     * so next still has a direct attempt.
     */
    public DatePickerDialog(Address address, MultiBehaviorHelper multiBehaviorHelper, ConnectionPolicy connectionPolicy, CallEventListener eventListener) {
        this.kind = 2;
        this.items = Collections.emptyList();
        this.entries = Collections.emptyList();
        this.extras = new ArrayList();
        this.main = address;
        this.store = multiBehaviorHelper;
        this.source = connectionPolicy;
        this.handler = eventListener;
        Proxy proxy = address.proxy;
        if (proxy != null) {
            this.items = Collections.singletonList(proxy);
        } else {
            URI uri = address.url.uri();
            List<Proxy> proxies = address.proxySelector.select(uri);
            this.items = (proxies == null || proxies.isEmpty()) ? Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY}) : Util.immutableList(proxies);
        }
        this.number = 0;
    }

    /**
     * Returns the routes of the first remaining proxy that yields any route not in the shared set;
     * routes that are in the set are kept in extras. Example: one DIRECT proxy whose DNS lookup
     * gives A and B, with A in the set. The first call returns [B], the second returns [A] from
     * extras, and the third throws NoSuchElementException.
     */
    public final RouteSelection next() throws SocketException, UnknownHostException {
        // Every proxy has been taken and the postponed routes were already handed out.
        if (this.number >= ((List) this.items).size() && ((List) this.extras).isEmpty()) {
            throw new NoSuchElementException();
        }
        ArrayList routes = new ArrayList();
        while (this.number < ((List) this.items).size()) {
            int index = this.number;
            if ((index < ((List) this.items).size() ? 1 : 0) == 0) {
                throw new SocketException("No route to " + ((Address) this.main).url.host + "; exhausted proxy configurations: " + ((List) this.items));
            }
            List list = (List) this.items;
            int current = this.number;
            // Advanced before resolving, so a proxy whose lookup throws is not tried again by the
            // next call.
            this.number = current + 1;
            Proxy proxy = (Proxy) list.get(current);
            // A fresh list per proxy, so entries only ever holds the addresses of the proxy being
            // worked on.
            this.entries = new ArrayList();
            String host;
            int port;
            // HTTP proxies are reached at their own address, using the literal IP when it is
            // resolved and the host name otherwise. DIRECT and SOCKS aim at the target URL's host
            // and port.
            if (proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.SOCKS) {
                SocketAddress socketAddress = proxy.address();
                if (!(socketAddress instanceof InetSocketAddress)) {
                    throw new IllegalArgumentException("Proxy.address() is not an InetSocketAddress: " + socketAddress.getClass());
                }
                InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
                InetAddress address = inetSocketAddress.getAddress();
                if (address == null) {
                    host = inetSocketAddress.getHostName();
                } else {
                    host = address.getHostAddress();
                }
                port = inetSocketAddress.getPort();
            } else {
                HttpUrl url = ((Address) this.main).url;
                host = url.host;
                port = url.port;
            }
            // Ports outside 1 to 65535 are rejected before any lookup, for example a proxy
            // configured with port 0.
            if (port < 1 || port > 65535) {
                throw new SocketException("No route to " + host + ":" + port + "; port is out of range");
            }
            // For SOCKS the host stays unresolved, leaving name lookup to the proxy. The other
            // types resolve it here with the address's DNS and throw UnknownHostException on an
            // empty answer.
            if (proxy.type() == Proxy.Type.SOCKS) {
                ((List) this.entries).add(InetSocketAddress.createUnresolved(host, port));
            } else {
                ((CallEventListener) this.handler).getClass();
                List addresses = ((Address) this.main).dns.lookup(host);
                if (addresses.isEmpty()) {
                    throw new UnknownHostException(((Address) this.main).dns + " returned no addresses for " + host);
                }
                ((CallEventListener) this.handler).getClass();
                int size = addresses.size();
                // One candidate per resolved address, all with the same port.
                for (int i = 0; i < size; i++) {
                    InetAddress inetAddress = (InetAddress) addresses.get(i);
                    ((List) this.entries).add(new InetSocketAddress(inetAddress, port));
                }
            }
            int size2 = ((List) this.entries).size();
            for (int i = 0; i < size2; i++) {
                // Each candidate becomes a Route for the same Address and proxy.
                Route route = new Route((Address) this.main, proxy, (InetSocketAddress) ((List) this.entries).get(i));
                MultiBehaviorHelper helper = (MultiBehaviorHelper) this.store;
                boolean contains;
                // The set is read while holding the helper's monitor, so the read is consistent
                // with other code that synchronizes on the same helper.
                synchronized (helper) {
                    contains = ((Set) helper.target).contains(route);
                }
                if (contains) {
                    ((List) this.extras).add(route);
                } else {
                    routes.add(route);
                }
            }
            // Stops at the first proxy that gave a fresh route; later proxies wait for the next
            // call.
            if (!routes.isEmpty()) {
                break;
            }
        }
        // Only when no proxy gave a fresh route are the postponed routes returned, all together
        // and once.
        if (routes.isEmpty()) {
            routes.addAll((List) this.extras);
            ((List) this.extras).clear();
        }
        return new RouteSelection(routes);
    }

    /**
     * Needs the scheme and host to be set first, normally by parse; the HttpUrl is then built from
     * this builder.
     */
    public final HttpUrl build() {
        if (((String) this.main) == null) {
            throw new IllegalStateException("scheme == null");
        }
        if (((String) this.handler) != null) {
            return new HttpUrl(this);
        }
        throw new IllegalStateException("host == null");
    }

    /**
     * Kind 1: reads str in stages (scheme, then authority or the parts inherited from the base,
     * then path, query and fragment), each stage moving pos forward. With a null base only
     * absolute http or https URLs are accepted. A bad scheme, host or port throws
     * IllegalArgumentException.
     */
    public final void parse(HttpUrl httpUrl, String str) {
        // pos and limit bound the text without its surrounding whitespace, and every later index
        // stays within them.
        int pos = Util.skipLeadingWhitespace(0, str.length(), str);
        int limit = Util.skipTrailingWhitespace(pos, str.length(), str);
        int schemeEnd;
        // Position of the ':' that ends a scheme starting with a letter, or -1 when there is none.
        findScheme: {
            // A scheme needs at least two characters and must start with a letter. Scanning stops
            // at the first character a scheme cannot contain, and only a ':' there counts, so
            // 'a/b:c' has no scheme.
            if (limit - pos >= 2) {
                char first = str.charAt(pos);
                if (first >= 'a' && first <= 'z' || first >= 'A' && first <= 'Z') {
                    schemeEnd = pos + 1;
                    while (schemeEnd < limit) {
                        char schemeChar = str.charAt(schemeEnd);
                        if (schemeChar >= 'a' && schemeChar <= 'z' || schemeChar >= 'A' && schemeChar <= 'Z'
                                || schemeChar >= '0' && schemeChar <= '9' || schemeChar == '+' || schemeChar == '-'
                                || schemeChar == '.') {
                            schemeEnd++;
                            continue;
                        }
                        if (schemeChar == ':') {
                            break findScheme;
                        }
                        break;
                    }
                }
            }
            // Reached when the text is too short, starts with a non-letter, or has no ':' after
            // the scheme characters.
            schemeEnd = -1;
        }
        if (schemeEnd != -1) {
            if (str.regionMatches(true, pos, "https:", 0, 6)) {
                this.main = "https";
                pos += 6;
            } else if (str.regionMatches(true, pos, "http:", 0, 5)) {
                this.main = "http";
                pos += 5;
            } else {
                throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + str.substring(0, schemeEnd) + "'");
            }
        } else if (httpUrl != null) {
            this.main = httpUrl.scheme;
        } else {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found");
        }
        // Slashes and backslashes count alike; two or more mean an authority follows.
        int slashCount = 0;
        for (int i = pos; i < limit; i++) {
            char slashChar = str.charAt(i);
            if (slashChar != '\\' && slashChar != '/') {
                break;
            }
            slashCount++;
        }
        // With fewer than two slashes and the base's own scheme, userinfo, host, port and path are
        // copied from the base, and only the rest of str changes them. The base query is kept too
        // when the rest is empty or only a fragment, so '#top' keeps the base query and just sets
        // the fragment.
        if (slashCount < 2 && httpUrl != null && httpUrl.scheme.equals(this.main)) {
            this.store = httpUrl.encodedUsername();
            this.source = httpUrl.encodedPassword();
            this.handler = httpUrl.host;
            this.number = httpUrl.port;
            ((List) this.items).clear();
            ((List) this.items).addAll(httpUrl.encodedPathSegments());
            if (pos == limit || str.charAt(pos) == '#') {
                String query = httpUrl.encodedQuery();
                this.entries = query != null
                        ? HttpUrl.queryStringToNamesAndValues(HttpUrl.canonicalize(query, 0, query.length(), " \"'<>#", true, false, true, true, null)) : null;
            }
        } else {
            // Absolute form: the authority starts after the slashes and ends at the first '/',
            // '\', '?' or '#'. Each '@' before that ends a piece of userinfo.
            int authorityStart = pos + slashCount;
            boolean hasPassword = false;
            boolean hasUsername = false;
            int componentDelimiter;
            while (true) {
                componentDelimiter = Util.delimiterOffset(str, authorityStart, limit, "@/\\?#");
                int delimiterChar = componentDelimiter != limit ? str.charAt(componentDelimiter) : -1;
                // 35, 47, 92 and 63 are '#', '/', '\' and '?', which end the authority; 64 is '@'.
                if (delimiterChar == -1 || delimiterChar == 35 || delimiterChar == 47 || delimiterChar == 92 || delimiterChar == 63) {
                    break;
                }
                if (delimiterChar != 64) {
                    continue;
                }
                if (!hasPassword) {
                    int passwordColon = Util.charDelimiterOffset(str, authorityStart, componentDelimiter, ':');
                    String username = HttpUrl.canonicalize(str, authorityStart, passwordColon, " \"':;<=>@[]^`{}|/\\?#", true, false, false, true, null);
                    if (hasUsername) {
                        username = ((String) this.store) + "%40" + username;
                    }
                    this.store = username;
                    if (passwordColon != componentDelimiter) {
                        this.source = HttpUrl.canonicalize(str, passwordColon + 1, componentDelimiter, " \"':;<=>@[]^`{}|/\\?#", true, false, false, true, null);
                        hasPassword = true;
                    }
                    hasUsername = true;
                } else {
                    this.source = ((String) this.source) + "%40"
                            + HttpUrl.canonicalize(str, authorityStart, componentDelimiter, " \"':;<=>@[]^`{}|/\\?#", true, false, false, true, null);
                }
                authorityStart = componentDelimiter + 1;
            }
            // The host runs up to a ':' or the end of the authority. A '[' skips ahead to the
            // matching ']', so the colons of an IPv6 literal such as '[::1]:8080' do not end the
            // host.
            int hostEnd = authorityStart;
            while (true) {
                if (hostEnd >= componentDelimiter) {
                    hostEnd = componentDelimiter;
                    break;
                }
                char hostChar = str.charAt(hostEnd);
                if (hostChar == ':') {
                    break;
                }
                if (hostChar == '[') {
                    while (++hostEnd < componentDelimiter && str.charAt(hostEnd) != ']') {
                    }
                }
                hostEnd++;
            }
            int portStart = hostEnd + 1;
            if (portStart < componentDelimiter) {
                this.handler = Util.canonicalHost(HttpUrl.percentDecode(str, authorityStart, hostEnd, false));
                int port;
                try {
                    // Non-numeric text makes parseInt throw, which is caught and treated like an
                    // out-of-range value, so both ':99999' and ':x' fail.
                    port = Integer.parseInt(HttpUrl.canonicalize(str, portStart, componentDelimiter, "", false, false, false, true, null));
                    if (port <= 0 || port > 65535) {
                        port = -1;
                    }
                } catch (NumberFormatException e) {
                    port = -1;
                }
                this.number = port;
                if (port == -1) {
                    throw new IllegalArgumentException("Invalid URL port: \"" + str.substring(portStart, componentDelimiter) + "\"");
                }
            } else {
                this.handler = Util.canonicalHost(HttpUrl.percentDecode(str, authorityStart, hostEnd, false));
                this.number = HttpUrl.defaultPort((String) this.main);
            }
            // Checked after the port, so a URL with both a bad port and a bad host reports the
            // port.
            if (((String) this.handler) == null) {
                throw new IllegalArgumentException("Invalid URL host: \"" + str.substring(authorityStart, hostEnd) + "\"");
            }
            pos = componentDelimiter;
        }
        // The path runs to the first '?' or '#'. When it is empty, the segments copied from the
        // base, or the initial single empty segment, stay as they are.
        int pathEnd = Util.delimiterOffset(str, pos, limit, "?#");
        if (pos != pathEnd) {
            char pathChar = str.charAt(pos);
            int segmentStart;
            // A leading slash restarts the path from the root; otherwise the path is relative and
            // replaces the base's last segment, as a file name would.
            if (pathChar == '/' || pathChar == '\\') {
                ((List) this.items).clear();
                ((List) this.items).add("");
                segmentStart = pos + 1;
            } else {
                List segments = (List) this.items;
                // The base's last segment is blanked so the first new segment takes its place:
                // base /a/b with 'c' becomes /a/c.
                segments.set(segments.size() - 1, "");
                segmentStart = pos;
            }
            // '.' and '%2e' are dropped, dot-dot forms pop a segment, any other segment fills an
            // empty last slot or is appended, and a following slash opens a new empty slot.
            // Example: base [a, b] with '../c' blanks b, then '..' pops it and blanks a, then 'c'
            // fills that slot, giving '/c'.
            while (segmentStart < pathEnd) {
                int segmentEnd = Util.delimiterOffset(str, segmentStart, pathEnd, "/\\");
                boolean hasSlash = segmentEnd < pathEnd;
                String segment = HttpUrl.canonicalize(str, segmentStart, segmentEnd, " \"<>^`{}|/\\?#", true, false, false, true, null);
                if (!segment.equals(".") && !segment.equalsIgnoreCase("%2e")) {
                    if (!segment.equals("..") && !segment.equalsIgnoreCase("%2e.") && !segment.equalsIgnoreCase(".%2e") && !segment.equalsIgnoreCase("%2e%2e")) {
                        // A blank last segment, left by a trailing slash or the path reset, is
                        // filled in place so no empty segment is left in the middle.
                        if (((String) ((List) this.items).get(((List) this.items).size() - 1)).isEmpty()) {
                            ((List) this.items).set(((List) this.items).size() - 1, segment);
                        } else {
                            ((List) this.items).add(segment);
                        }
                        if (hasSlash) {
                            ((List) this.items).add("");
                        }
                    } else if (((String) ((List) this.items).remove(((List) this.items).size() - 1)).isEmpty() && !((List) this.items).isEmpty()) {
                        ((List) this.items).set(((List) this.items).size() - 1, "");
                    } else {
                        ((List) this.items).add("");
                    }
                }
                segmentStart = segmentEnd;
                if (hasSlash) {
                    segmentStart++;
                }
            }
        }
        // The query is read up to '#', re-encoded and split into name/value pairs, replacing any
        // query copied from the base.
        if (pathEnd < limit && str.charAt(pathEnd) == '?') {
            int queryEnd = Util.charDelimiterOffset(str, pathEnd, limit, '#');
            this.entries = HttpUrl.queryStringToNamesAndValues(HttpUrl.canonicalize(str, pathEnd + 1, queryEnd, " \"'<>#", true, false, true, true, null));
            pathEnd = queryEnd;
        }
        // The fragment is everything after '#', up to the trimmed end.
        if (pathEnd < limit && str.charAt(pathEnd) == '#') {
            this.extras = HttpUrl.canonicalize(str, pathEnd + 1, limit, "", true, false, false, false, null);
        }
    }

    /**
     * Kind 0: opens the sheet to full height and skips its collapsed state, so dismissing it does
     * not stop half way. Any exception is printed and ignored.
     */
    public final void expandSheet() {
        try {
            Window window = (Window) this.store;
            if (window != null) {
                // The sheet view is looked up by the Material library's design_bottom_sheet id
                // inside the decor view.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(window.getDecorView().findViewById(R.id.design_bottom_sheet));
                KotlinIntrinsics.checkNotNullExpressionValue(bottomSheetBehavior, "from(...)");
                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 0: currDate and lastDate are 'year-month-day' strings. An empty currDate means no
     * preselection, and lastDate is then never read. A dialog already on screen is left untouched,
     * so a second call neither changes it nor shows it twice.
     */
    public final void show(String currDate, String lastDate) {
        KotlinIntrinsics.checkNotNullParameter(currDate, "currDate");
        KotlinIntrinsics.checkNotNullParameter(lastDate, "lastDate");
        DialogWindowSizer dialogWindowSizer = (DialogWindowSizer) this.main;
        if (dialogWindowSizer != null) {
            KotlinIntrinsics.checkNotNull(dialogWindowSizer);
            if (dialogWindowSizer.isShowing()) {
                return;
            }
        }
        // Both ends start at now and are moved back by dayStartOffset, in milliseconds, when it is
        // positive. With an offset of four hours, at 02:00 the latest selectable day is yesterday.
        Calendar endCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        if (DurationFormatter.dayStartOffset > 0) {
            endCalendar.setTimeInMillis(endCalendar.getTimeInMillis() - DurationFormatter.dayStartOffset);
            startCalendar.setTimeInMillis(startCalendar.getTimeInMillis() - DurationFormatter.dayStartOffset);
        }
        App app = App.instance;
        WallpaperHelper.prepare();
        // User types 9 and 1 may go back 36500 days; any other type gets only the six days before
        // today, a seven-day window. Field 5 is Calendar.DATE.
        if (9 != App.getUserType()) {
            WallpaperHelper.prepare();
            if (1 != App.getUserType()) {
                startCalendar.add(5, -6);
            } else {
                startCalendar.add(5, -36500);
            }
        } else {
            startCalendar.add(5, -36500);
        }
        // The binding's second view is the calendar looked up in the constructor.
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) ((BlackHoleBinding) this.handler).secondView;
        materialCalendarView.setTitleAnimationOrientation(1);
        materialCalendarView.setSelectionMode(3);
        RangeDecorator state = materialCalendarView.w;
        RangeDecorator rangeDecorator = new RangeDecorator(state.parent, state, 0);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; Calendar months start at 0, so 1 is
        // added for CalendarDay.
        int i = startCalendar.get(1);
        int i2 = startCalendar.get(2) + 1;
        int i3 = startCalendar.get(5);
        rangeDecorator.minDate = new CalendarDay(i, i2, i3);
        int i4 = endCalendar.get(1);
        int i5 = endCalendar.get(2) + 1;
        int i6 = endCalendar.get(5);
        rangeDecorator.maxDate = new CalendarDay(i4, i5, i6);
        rangeDecorator.commit();
        if (!TextUtils.isEmpty(currDate)) {
            // Parts are year, month and day in that order; a non-numeric part throws
            // NumberFormatException.
            List currParts = StringUtils.split(currDate, new String[]{"-"});
            int currYear = Integer.parseInt((String) currParts.get(0));
            int currMonth = Integer.parseInt((String) currParts.get(1));
            int currDayOfMonth = Integer.parseInt((String) currParts.get(2));
            CalendarDay calendarDay = new CalendarDay(currYear, currMonth, currDayOfMonth);
            List lastParts = StringUtils.split(lastDate, new String[]{"-"});
            int lastYear = Integer.parseInt((String) lastParts.get(0));
            int lastMonth = Integer.parseInt((String) lastParts.get(1));
            int lastDayOfMonth = Integer.parseInt((String) lastParts.get(2));
            CalendarDay calendarDay2 = new CalendarDay(lastYear, lastMonth, lastDayOfMonth);
            // The two dates may arrive in either order, and the earlier one is always passed
            // first.
            if (calendarDay2.date.isAfter(calendarDay.date)) {
                materialCalendarView.f.m(calendarDay, calendarDay2);
                materialCalendarView.c(Collections.unmodifiableList(materialCalendarView.f.n));
            } else {
                materialCalendarView.f.m(calendarDay2, calendarDay);
                materialCalendarView.c(Collections.unmodifiableList(materialCalendarView.f.n));
            }
            materialCalendarView.e(calendarDay, false);
            materialCalendarView.post(new DateSelectRunnable(materialCalendarView, calendarDay, 0));
        }
        materialCalendarView.setOnRangeSelectedListener(new TaskDispatcher(11, this));
        DialogWindowSizer dialogWindowSizer2 = (DialogWindowSizer) this.main;
        KotlinIntrinsics.checkNotNull(dialogWindowSizer2);
        // expandSheet runs after the dialog is shown, on the window the constructor stored.
        dialogWindowSizer2.show();
        expandSheet();
    }

    @Override
    public final String toString() {
        // Kind 1 prints the builder's current parts even when incomplete. '//' is used when no
        // scheme is set, userinfo appears only if the username or password is non-empty, and a
        // host containing ':' is bracketed as IPv6.
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                if (((String) this.main) != null) {
                    sb.append((String) this.main);
                    sb.append("://");
                } else {
                    sb.append("//");
                }
                if (!((String) this.store).isEmpty() || !((String) this.source).isEmpty()) {
                    sb.append((String) this.store);
                    if (!((String) this.source).isEmpty()) {
                        sb.append(':');
                        sb.append((String) this.source);
                    }
                    sb.append('@');
                }
                if (((String) this.handler) != null) {
                    if (((String) this.handler).indexOf(58) != -1) {
                        sb.append('[');
                        sb.append((String) this.handler);
                        sb.append(']');
                    } else {
                        sb.append((String) this.handler);
                    }
                }
                // Port -1 falls back to the scheme's default. A port is printed only when it
                // differs from that default or no scheme is known, so https with 443 prints none
                // and https with 8443 prints ':8443'.
                int port = this.number;
                if (port != -1 || ((String) this.main) != null) {
                    if (port == -1) {
                        port = HttpUrl.defaultPort((String) this.main);
                    }
                    if (((String) this.main) == null || port != HttpUrl.defaultPort((String) this.main)) {
                        sb.append(':');
                        sb.append(port);
                    }
                }
                List list = (List) this.items;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    sb.append('/');
                    sb.append((String) list.get(i));
                }
                // entries alternates names and values, and a null value prints only the name, so
                // [a, 1, b, null] gives '?a=1&b'.
                if (((List) this.entries) != null) {
                    sb.append('?');
                    List list2 = (List) this.entries;
                    int size2 = list2.size();
                    for (int i2 = 0; i2 < size2; i2 += 2) {
                        String str = (String) list2.get(i2);
                        String str2 = (String) list2.get(i2 + 1);
                        if (i2 > 0) {
                            sb.append('&');
                        }
                        sb.append(str);
                        if (str2 != null) {
                            sb.append('=');
                            sb.append(str2);
                        }
                    }
                }
                if (((String) this.extras) != null) {
                    sb.append('#');
                    sb.append((String) this.extras);
                }
                return sb.toString();
            // Kinds 0 and 2 use Object's default form.
            default:
                return super.toString();
        }
    }

    /**
     * Inflates the dialog layout and looks up the calendar, close button and title. i tracks the
     * id being looked up, so the NullPointerException at the end names the missing view.
     */
    public DatePickerDialog(Context context) {
        this.kind = 0;
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        this.items = new CharSequence[]{"NONE", "SINGLE", "MULTIPLE", "RANGE"};
        this.entries = NetworkAddressFilter.passThrough;
        this.extras = DateSelectionListener.INSTANCE;
        this.source = context;
        this.number = R.style.DatePickerSelectionText;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_select, null, false);
        int i = R.id.date_select_calendar;
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) KotlinIntrinsics.findChildViewById(R.id.date_select_calendar, view);
        if (materialCalendarView != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) KotlinIntrinsics.findChildViewById(R.id.iv_close, view);
            if (imageView != null) {
                i = R.id.tv_title;
                TextView textView = (TextView) KotlinIntrinsics.findChildViewById(R.id.tv_title, view);
                if (textView != null) {
                    this.handler = new BlackHoleBinding((LinearLayout) view, materialCalendarView, imageView, textView, 10);
                    this.main = new DialogWindowSizer(context, R.style.BottomSheetDialogTheme);
                    ((DialogWindowSizer) this.main).setContentView(((BlackHoleBinding) this.handler).getRoot());
                    // With no Activity behind the context, the window gets a system overlay type
                    // so the dialog can still be shown: 2038, the application overlay type, from
                    // API 26, and 2002, the phone type, before that.
                    if (AppUtils.findActivity(context) == null) {
                        Window window = ((DialogWindowSizer) this.main).getWindow();
                        if (window != null) {
                            window.setType(Build.VERSION.SDK_INT >= 26 ? 2038 : 2002);
                        }
                    }
                    ((ImageView) ((BlackHoleBinding) this.handler).thirdView).setOnClickListener(new ViewClickHandler(4, this));
                    DialogWindowSizer dialogWindowSizer = (DialogWindowSizer) this.main;
                    KotlinIntrinsics.checkNotNull(dialogWindowSizer);
                    // Stored for expandSheet, which reads the window from store.
                    this.store = dialogWindowSizer.getWindow();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Username and password start empty and the port at -1 until set. The path is one empty
     * segment, which the relative-path step in parse needs so it can replace a last segment.
     */
    public DatePickerDialog() {
        this.kind = 1;
        this.store = "";
        this.source = "";
        this.number = -1;
        this.items = new ArrayList();
        ((List) this.items).add("");
    }

    /** Kind 1: fills this URL builder from {@code str}, resolved against {@code base} when non-null (the same as parse). */
    public final void parseUrl(HttpUrl base, String str) {
        parse(base, str);
    }

    /** {@link #show(String, String)} under the name the date rows' click handlers call. */
    public final void showDatePicker(String currDate, String lastDate) {
        show(currDate, lastDate);
    }
}
