/*
 * Holds one float per strength level, where index i is level i; all values are zero at creation.
 */
package solver;

/**
 * A variable of the constraint solver as the goal row prints it (ConstraintLayout's
 * SolverVariable, under a made-up name): its strength in each of the nine strength levels.
 */
public final class SettingBinding {
    public final float[] strengths = new float[9];
}
