package com.zaltevex.fawrypay.models

/**
 * Reply filled by Gson; only the shared envelope of BaseResponse is read so far.
 */
class ShippingResponse : BaseResponse()
