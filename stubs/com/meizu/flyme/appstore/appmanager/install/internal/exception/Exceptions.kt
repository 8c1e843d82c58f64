// Stand-in for the maker's app-store library's session errors, which ExceptionTransformer turns into a failed state, code and text.
package com.meizu.flyme.appstore.appmanager.install.internal.exception

import java.io.IOException

class FileIllegalException(message: String) : IOException(message)

class HttpErrorCodeException(val code: Int, message: String) : IOException(message)

class InvalidUrlException(url: String) : IOException("invalid url: $url")

class SessionCreateException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

class SessionOpenException(cause: Throwable) : IOException(cause)

class SessionWrittenException(cause: Throwable) : IOException(cause)

class SessionSysException : Exception()

class InputStreamSkipException : IOException()

class RequestStreamException : IOException()

class InputStreamReadException : Exception()
