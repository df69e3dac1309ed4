package com.stripe.core.logging

/**
 * Logs the health of one domain with its scope.
 */
class HealthLogger<DomainT, DomainBuilderT, ScopeT, ScopeBuilderT>
