/*
 * Serializable holder of one display name, which may be null.
 */
package com.zaltevex.fawrypay.models

class PickerModel(val name: String? = null) : java.io.Serializable
