/*
 * Functional type with one no-argument invoke returning Object, usable wherever a ChoiceCallback
 * is expected.
 */
package app.function;

/**
 * Stand-in name for Kotlin's Function0 (an action taking no argument): the same type as
 * {@link functions.ChoiceCallback}, which callers cast it to.
 */
@SuppressWarnings("rawtypes")
public interface NoArgFunction extends functions.ChoiceCallback {
    @Override
    Object invoke();
}
