package browser

/** How the product card opens a link in a browser tab (`ProductView.openLink`); its callers read no member. */
class ChromeTabsOptions
