/*
 * Single-method interface that turns one ServiceLocator-typed resource into another under the
 * given LoadOptions.
 */
package transcode;

import load.LoadOptions;

import engine.ServiceLocator;

public interface Transcoder {

    /**
     * Transcodes the given resource.
     */
    ServiceLocator transcode(ServiceLocator toTranscode, LoadOptions options);
}
