package com.elbebex.bikeotlv.utils;

/**
 * Interface for Custom Dialog.
 */
public interface CustomDialogInterface {

    /**
     * Positive method workflow.
     */
    void PositiveMethod();
}
