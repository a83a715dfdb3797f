/*
 * Holds the library's own UnitModelLoader.Factory singleton; the private constructor leaves a as
 * the only F_2 there is.
 */
package u0;

/** Stand-in for Glide library code under a made-up name: Glide's UnitModelLoader.Factory (a model is its own data); a is the shared instance. */
@SuppressWarnings("rawtypes")
public final class F_2 extends app.usage.support.glide.GlideDelegate {
    public static final F_2 a = new F_2();

    private F_2() {
        super(com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance());
    }
}
