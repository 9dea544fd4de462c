package catalogdomain

/**
 * The pickup points source that the domain component hands out (DomainComponent.getCatalogDomain);
 * callers only pass it on, so it declares no members of its own here.
 */
interface CatalogDomain
