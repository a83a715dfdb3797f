/*
 * Unchecked exception holding either a plain message or the code and reason from a Retrofit
 * response's raw OkHttp response.
 */
package app.result;

import okhttp3.Response;

import java.util.Objects;

public class HttpException extends RuntimeException {
  public HttpException(String message) {
    super(message);
  }
  public HttpException(retrofit2.Response<?> response) {
    // A 404 Not Found response gives the message HTTP 404 Not Found.
    super("HTTP " + Objects.requireNonNull(response, "response == null").raw().code() + " " + response.raw().message());
    Response rawResponse = response.raw();
    int code = rawResponse.code();
    String message = rawResponse.message();
  }
}
