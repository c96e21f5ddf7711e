/*
 * Models tracking call outcomes as a closed hierarchy: Info cases report success, and Failure
 * cases report errors that may carry a throwable. Each case fixes its own message text and numeric
 * code.
 */
package be.pellatix.tracking.base.model

sealed class TrackingResponse {
    abstract val message: String
    /**
     * Codes are numbered separately within Info (1 to 6) and Failure (1 to 3), so code 1 means
     * both SdkIsInitialised and UnreadableInitConfig; read the code together with the branch.
     */
    abstract val code: Int

    sealed class Info : TrackingResponse() {
        class SdkIsInitialised(extraMessage: String) : Info() {
            /**
             * The extra text follows a single space, so "abc" gives "InitConfig successfully
             * initialized abc".
             */
            override val message: String = "InitConfig successfully initialized $extraMessage"
            override val code: Int = 1
        }
        /**
         * Object cases are payload-free singletons. Class cases are not data classes, so each
         * instance is distinct, even with equal text.
         */
        object PageViewTracked : Info() {
            override val message: String = "Page view tracked"
            override val code: Int = 2
        }
        object StructuredEventTracked : Info() {
            override val message: String = "Structured event tracked"
            override val code: Int = 3
        }
        object ConsentChanged : Info() {
            override val message: String = "Consent has been changed"
            override val code: Int = 4
        }
        object UnstructuredEventTracked : Info() {
            override val message: String = "Unstructured event tracked"
            override val code: Int = 5
        }
        object DeepLinkEventTracked : Info() {
            override val message: String = "Deep link event tracked"
            override val code: Int = 6
        }
    }

    sealed class Failure : TrackingResponse() {
        /**
         * Nullable here because EmptyDeepLinkUrl has no cause; the two config failures require a
         * non-null throwable.
         */
        abstract val throwable: Throwable?

        class UnreadableInitConfig(
            extraMessage: String,
            override val throwable: Throwable
        ) : Failure() {
            override val message: String = "InitConfig couldn't be read $extraMessage"
            override val code: Int = 1
        }

        class UnparsableInitConfig(
            extraMessage: String,
            override val throwable: Throwable
        ) : Failure() {
            override val message: String = "InitConfig couldn't be parsed $extraMessage"
            override val code: Int = 2
        }

        class EmptyDeepLinkUrl : Failure() {
            override val throwable: Throwable? = null
            override val message: String = "Deep link url is empty"
            override val code: Int = 3
        }
    }
}
