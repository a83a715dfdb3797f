/*
 * Three default accessors for a result launcher, each delegating to the next: getPickPhotoLauncher
 * calls getLauncher, which calls getResultLauncher. An implementer overrides one of them; with
 * none overridden, all three return null.
 */
package app.background;

import androidx.activity.result.ActivityResultLauncher;

/**
 * An activity that registered an activity-result launcher at construction and hands it out:
 * device-admin requests and the image picker ("image/*") go through it. The screens name their
 * launcher differently; each name falls back on the others.
 */
public interface ActivityResultProvider {

    default ActivityResultLauncher getResultLauncher() {
        return null;
    }

    default ActivityResultLauncher getLauncher() {
        return getResultLauncher();
    }

    @SuppressWarnings("unchecked")
    default ActivityResultLauncher<String> getPickPhotoLauncher() {
        return (ActivityResultLauncher<String>) getLauncher();
    }
}
