package com.miteria.common.baseRx

import java.io.IOException

/**
 * A failure the server reported; an IOException, so OkHttp hands it to the request's onError.
 */
class ServerException(message: String) : IOException(message)
