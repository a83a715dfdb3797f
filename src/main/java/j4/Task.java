package j4;

import app.export.ExportCallback;

/**
 * Background work that reports through an ExportCallback (onResult, then finish).
 */
public interface Task {

    void execute(ExportCallback emitter) throws InterruptedException;
}
