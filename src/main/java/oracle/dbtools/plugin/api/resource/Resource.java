package oracle.dbtools.plugin.api.resource;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A {@code Resource} describes a type of resource and its capabilities.
 *
 * <p>Resources have an associated {@code Builder} that can be used to modify a resource.
 */
public interface Resource<T> {
    /**
     * Declares no build method; subtypes narrow each return type and add build themselves.
     */
    interface Builder {
        Builder editable(boolean editable);

        Builder parent(String parent);

        Builder hasMetadata(boolean hasMetadata);

        Builder ignoreFields(String... fields);

        Builder ignoreFields(Iterable<String> fields);

        Builder includeKeyFields(boolean includeKeyFields);

        /**
         * Field lists come as varargs or an Iterable; both overloads set the same setting.
         */
        Builder keyFields(String... keyFields);

        Builder keyFields(Iterable<String> keyFields);
    }

    /**
     * Generates the resource representation described by this resource.
     *
     * @param request an HTTP servlet request
     * @param response an HTTP servlet response
     * @param data a layer-specific access object
     * @throws IOException if an IO error occurs while writing the resource
     * @see ItemResource
     * @see CollectionResource
     */
    void generate(HttpServletRequest request, HttpServletResponse response, T data) throws IOException;
}
