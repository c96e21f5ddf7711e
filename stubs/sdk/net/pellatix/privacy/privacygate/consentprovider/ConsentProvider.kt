// Stand-in for the privacy-gate library's consent provider type (not served by any registry).
// The tracking SDK only accepts and passes it on; no member is called.
package net.pellatix.privacy.privacygate.consentprovider

interface ConsentProvider
