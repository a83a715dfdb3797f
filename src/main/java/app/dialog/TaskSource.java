package app.dialog;

/**
 * Marks a background job that feeds a screen through an emitter (the main screen's day loader,
 * the splash delay).
 */
public interface TaskSource {
}
