package s4

/**
 * RxJava's emitter wrapper [app.export.ExportCallback] under the made-up name that Kotlin files
 * import (a(): onComplete, b(e): onError, c(v): onNext).
 */
typealias Z_2<T> = app.export.ExportCallback<T>
