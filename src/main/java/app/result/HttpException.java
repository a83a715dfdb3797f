package app.result;

import Y4.H_2;

import app.coroutine.Z_2;

import java.util.Objects;

public class HttpException extends RuntimeException {
  public HttpException(String message) {
    super(message);
  }
  public HttpException(Z_2 response) {
    // A null response throws NullPointerException with "response == null" before the message is
    // built.
    super("HTTP " + Objects.requireNonNull(response, "response == null").a.c + " " + response.a.d);
    H_2 rawResponse = response.a;
    int code = rawResponse.c;
    String message = rawResponse.d;
  }
}
