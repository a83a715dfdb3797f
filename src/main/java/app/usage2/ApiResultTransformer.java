/*
 * Member-less type handed to Single.compose on every AuthRepository request.
 */
package app.usage2;

public final class ApiResultTransformer implements io.reactivex.L_2 {
}
