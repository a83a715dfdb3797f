/*
 * Only type aliases live here; each name is the same class as its target, so nothing is converted.
 */
package app.usage.chart

/**
 * The day usage chart names two of its helpers by other names: the day loader (Rx source for kind 1,
 * pull-to-refresh listener) is SleepSummaryEmitter, and the UI step posted after a load is
 * DelayedUiRunnable.
 */
typealias DataLoadTask = SleepSummaryEmitter

typealias UiUpdateRunnable = DelayedUiRunnable
