/*
 * Holds a profile name; only code in this module can create instances.
 */
package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.DocumentedCode
import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation(DocumentedCode.CLASS_NAME, DocumentedCode.CONSTRUCTOR)
class Platform internal constructor(val profileName: String)
