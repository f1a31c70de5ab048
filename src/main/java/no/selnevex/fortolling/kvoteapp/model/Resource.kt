/*
 * Pairs a Status with optional data and exception. Only success keeps the data passed in; error
 * and loading ignore it and store null, so callers cannot rely on data outside SUCCESS.
 */
package no.selnevex.fortolling.kvoteapp.model

data class Resource<T> (
	val status: Status,
	val data: T?,
	val exception: Exception?
) {
	companion object {
		fun <T> success(data: T? = null): Resource<T> =
			Resource(
				status = Status.SUCCESS,
				data = data,
				exception = null
			)

		fun <T> error(ex: Exception, data: T? = null): Resource<T> =
			Resource(
				status = Status.ERROR,
				data = null,
				exception = ex
			)

		fun <T> loading(data: T? = null): Resource<T> =
			Resource(
				status = Status.LOADING,
				data = null,
				exception = null
			)
	}
}
