package S4;

/**
 * Stand-in for kotlin.jvm.internal.Lambda under a second made-up name; the same as {@link LambdaBase}.
 */
public abstract class h_2 extends LambdaBase {
}
