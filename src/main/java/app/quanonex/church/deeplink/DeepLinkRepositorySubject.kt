/*
 * Lets observers register and unregister for DeepLinkRepository.Observer callbacks.
 */
package app.quanonex.church.deeplink

interface DeepLinkRepositorySubject {
    fun addObserver(observer: DeepLinkRepository.Observer)
    fun removeObserver(observer: DeepLinkRepository.Observer)
}
