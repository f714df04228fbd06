package com.teltelio.vrlj.object;

/**
 * Common interface of the identifiers used to look up objects.
 */
public interface ObjectIdentifier {

    /**
     * Returns whether this identifier is valid
     */
    boolean isValid();

}
