/*
 * Holds the available share targets, split into messengers and social apps.
 */
package app.share

data class ShareAppsList(
    val messengers: List<ShareApp>,
    val socials: List<ShareApp>
) {

    companion object {}
}
