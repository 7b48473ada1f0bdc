package oracle.dbtools.plugin.api.http.annotations;

/**
 * A {@code CrossOriginSharingPolicy} describes cross-origin HTTP resource sharing policies; such
 * policies indicate what access the current HTTP resource has to resources located beyond its own
 * origin.
 *
 * <p>A resource is defined to be located on the same origin as the current resource if and only if
 * its protocol, host name and port number are identical to those of the current resource; for
 * example, the URL {@code http://localhost/example2} is located on the same origin as {@code
 * http://localhost/example1}, while {@code http://localhost:8080/example1} is located on a
 * different origin (due to its different port number).
 */
public enum CrossOriginSharingPolicy {
    /**
     * Allow cross-origin resource sharing.
     *
     * <p>This policy allows requests to and responses from resources located at any origin.
     */
    ALLOW,

    /**
     * Deny cross-origin resource sharing.
     *
     * <p>This policy denies requests to and responses from resources located at an origin other
     * than the current resource's origin.
     */
    DENY,

    /** Inherit cross-origin resource sharing behavior. */
    INHERIT
}
