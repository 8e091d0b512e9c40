package com.zaltevex.fawrypay.interfaces

/**
 * Handed to the host's onPreLaunch before a launch goes on.
 */
interface ZaltevexPreLaunch
