package app.tabs

/**
 * Implemented by anything that may consume a back press. The return value tells whether it did.
 */
interface BackHandler {

    /**
     * Вызывается при нажатии кнопки назад.
     *
     * @return true - если кнопка назад была обработана.
     */
    fun onBackPressed(): Boolean
}
