package com.zaltevex.fawrypay.models

/**
 * Carried as a whole by Gson; no field of it is read in this slice.
 */
class Bill
