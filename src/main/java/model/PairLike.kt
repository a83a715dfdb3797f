package model

/**
 * A start event and its matching end event (either may be missing).
 */
interface PairLike {
    val start: EventLike?
    val end: EventLike?
}
