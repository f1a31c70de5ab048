/*
 * The three states a Resource can carry: success, error, loading.
 */
package no.selnevex.fortolling.kvoteapp.model

enum class Status() {
	SUCCESS,
	ERROR,
	LOADING
}
