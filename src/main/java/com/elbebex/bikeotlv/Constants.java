package com.elbebex.bikeotlv;

/**
 * App-wide constants.
 */
public interface Constants {

    /**
     * Turns on the app's flow logging.
     */
    Boolean DEBUG_MODE = false;
}
