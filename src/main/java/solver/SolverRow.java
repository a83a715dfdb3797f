package solver;

import androidx.constraintlayout.core.ArrayRow;

/**
 * A row of the constraint solver's linear system (ConstraintLayout's ArrayRow, under a made-up name).
 */
public class SolverRow extends ArrayRow {
}
