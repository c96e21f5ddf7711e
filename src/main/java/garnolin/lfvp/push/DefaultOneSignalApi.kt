package garnolin.lfvp.push

import android.content.Context
import android.net.Uri
import androidx.lifecycle.BlockRunner
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import arrow.core.Either
import arrow.core.raise.TolerantAccumulate
import be.pellatix.lfvp.common.AndroidBase64
import com.google.common.collect.ImmutableList
import garnolin.lfvp.BuildType
import garnolin.lfvp.Platform
import garnolin.lfvp.api.LfvpApiModule
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.km.internal.extensions.MetadataExtensions
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import okio.internal.DefaultSocket
import okio.internal._RealBufferedSource

/**
 * Each constructor fills these Any? fields with different types, and each method casts them back.
 * A method only works on an instance built by the constructor whose types it expects.
 */
@Suppress("UNCHECKED_CAST")
class DefaultOneSignalApi : KotlinJvmBinaryClass.AnnotationArgumentVisitor {
  @JvmField val httpClient: Any?
  @JvmField var platform: Any? = null
  @JvmField val osVersion: Any?
  @JvmField var deviceName: Any? = null
  @JvmField var `appId$delegate`: Any? = null
  @JvmField var `host$delegate`: Any? = null
  @JvmField var testType: Any? = null

  constructor(
    type: BuildType,
    httpClient: HttpClient,
    base: AndroidBase64?,
    platform: Platform,
    osVersion: String,
    deviceName: String?,
  ) {
    this.httpClient = httpClient
    this.platform = platform
    this.osVersion = osVersion
    this.deviceName = deviceName
    // Both values are lazy, so nothing is resolved until the first request. The host reads appId,
    // so the build type chosen here decides the endpoint.
    `appId$delegate` =
      lazy {
        when (type) {
          BuildType.PROD -> "ONESIGNAL_APP_ID_PROD"
          BuildType.QA -> "ONESIGNAL_APP_ID_QA"
          BuildType.DEV -> "ONESIGNAL_APP_ID_DEV"
        }
      }
    // Set to 1 only for DEV builds on AppleMobile, and null otherwise. It is copied into every
    // subscription that create() builds.
    testType = if (platform == Platform.AppleMobile && type == BuildType.DEV) 1 else null
    // OneSignal REST endpoint of the app
    `host$delegate` = lazy { "https://api.onesignal.com/apps/" + (`appId$delegate` as Lazy<*>).value }
  }

  /**
   * Expects the (Uri, String) constructor plus the setters. If stream keys were never set, an
   * empty immutable list is used instead of null.
   */
  fun build(): DownloadRequest {
    val id = osVersion as String?
    val uri = httpClient as Uri?
    val mimeType = deviceName as String?
    val streamKeys: List<StreamKey> = (platform as ArrayList<StreamKey>?) ?: ImmutableList.of()
    // appId$delegate holds the key set id here, as written by setKeySetId, not the lazy app id.
    val keySetId = `appId$delegate` as ByteArray?
    val customCacheKey = `host$delegate` as String?
    val data = testType as ByteArray?
    return DownloadRequest(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data, null, null)
  }

  suspend fun subscribe(
    deviceToken: String,
    userId: String,
  ): Either<String, Unit> {
    val payload = create(deviceToken = deviceToken, enabled = true)
    return updateUser(
      body =
        UserRequest(
          UserIdentity(userId),
          listOf(payload),
          UserProperties(),
        ),
    ).mapLeft { "Error subscribing user ${it.message}" }
  }

  /**
   * Update an OneSignal user
   */
  suspend fun updateUser(body: UserRequest): Either<Throwable, Unit> {
    // Network and serialization exceptions become Left instead of escaping the suspend call.
    val result =
      Either.catch {
        (httpClient as HttpClient).post(((`host$delegate` as Lazy<*>).value as String) + "/users") {
          contentType(ContentType.Application.Json)
          setBody(body)
        }
      }
    // The request body is logged along with the message, so the device token and user id end up in
    // the log.
    result.onLeft { AndroidBase64.error("Failed to update OneSignal user: $body ${it.message}") }
    // The response body is discarded, so callers only learn whether the call threw.
    return result.map { }
  }

  fun create(deviceToken: String, enabled: Boolean): UserSubscription {
    val deviceName = this.deviceName as String?
    val osVersion = this.osVersion as String
    val platform = this.platform as Platform
    val testType = this.testType as Int?
    val deviceType =
      when (platform) {
        Platform.Android, Platform.AndroidTv -> "AndroidPush"
        Platform.AppleMobile, Platform.AppleTv -> "iOSPush"
        else -> throw NoWhenBranchMatchedException()
      }
    // A subscribed device reports 1 and an unsubscribed one reports -2. The enabled flag is sent
    // alongside this value.
    val notificationTypes = if (enabled) 1 else -2
    return UserSubscription(deviceType, deviceToken, enabled, notificationTypes, deviceName, osVersion, testType)
  }

  suspend fun unsubscribe(deviceToken: String, userId: String): Either<String, Unit> {
    // Uses the same request shape as subscribe. Only enabled and notification types differ.
    val payload = create(deviceToken = deviceToken, enabled = false)
    return updateUser(
      body = UserRequest(
        UserIdentity(userId),
        listOf(payload),
        UserProperties()
      ),
    ).mapLeft { "Error unsubscribing user ${it.message}" }
  }

  fun `getTypeParameterId$kotlin_metadata`(name: Int): Int? {
    val id = (`host$delegate` as LinkedHashMap<Int, Int>)[name]
    // On a miss, the lookup walks up the parent chain. It returns null only when no ancestor maps
    // the name.
    if (id == null) {
      val parent = deviceName as DefaultOneSignalApi?
      if (parent != null) {
        return parent.`getTypeParameterId$kotlin_metadata`(name)
      }
      return null
    }
    return id
  }

  fun setCustomCacheKey(customCacheKey: String?) {
    // This overwrites the lazy host. updateUser on the same instance would then fail its cast.
    `host$delegate` = customCacheKey
  }

  fun setData(data: ByteArray?) {
    testType = data
  }

  fun setKeySetId(keySetId: ByteArray?) {
    `appId$delegate` = keySetId
  }

  fun setMimeType(mimeType: String?) {
    // Null stays null, and other values are normalized before being stored.
    deviceName = MimeTypes.normalizeMimeType(mimeType)
  }

  fun setStreamKeys(streamKeys: ArrayList<*>?) {
    platform = streamKeys
  }

  override fun visit(name: Name?, value: Any?) {
    val constant =
      ConstantValueFactory.createConstantValue(value, (httpClient as BlockRunner).scope as ModuleDescriptorImpl)
    (platform as HashMap<Name?, ConstantValue<*>>)[name] =
      constant ?: _RealBufferedSource.create("Unsupported annotation argument: $name")
  }

  override fun visitAnnotation(id: ClassId, name: Name?): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    val list = ArrayList<AnnotationDescriptor>()
    val visitor = (httpClient as BlockRunner).loadAnnotation(id, SourceElement.NO_SOURCE, list)
    return LfvpApiModule(visitor, this, name, list)
  }

  override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    return DefaultSocket(httpClient as BlockRunner, name, this)
  }

  override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
    (platform as HashMap<Name?, ConstantValue<*>>)[name] = KClassValue(KClassValue.Value.NormalClass(value))
  }

  override fun visitEnd() {
    val loader = osVersion as BlockRunner
    val id = `appId$delegate` as ClassId
    val arguments = platform as HashMap<Name, ConstantValue<*>>
    var isContainer = false
    // For @Repeatable, the class named in its value argument decides whether the annotation is
    // treated as a container.
    if (id == SpecialJvmAnnotations.JAVA_LANG_ANNOTATION_REPEATABLE) {
      val value = arguments[Name.identifier("value")] as? KClassValue
      if (value != null) {
        val normalClass = value.value as? KClassValue.Value.NormalClass
        if (normalClass != null) {
          isContainer = loader.isImplicitRepeatableContainer(normalClass.value.classId)
        }
      }
    }
    // Implicit repeatable containers are not added to the result list.
    if (isContainer || loader.isImplicitRepeatableContainer(id)) {
      return
    }
    (`host$delegate` as MutableList<AnnotationDescriptor>).add(
      AnnotationDescriptorImpl(
        (deviceName as ModuleAwareClassDescriptor).defaultType,
        arguments,
        testType as SourceElement,
      ),
    )
  }

  override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
    (platform as HashMap<Name?, ConstantValue<*>>)[name] = EnumValue(enumClassId, enumEntryName)
  }

  fun withRuntimeExtras(extras: TolerantAccumulate) {}

  fun `withTypeParameters$kotlin_metadata`(typeParameters: List<ProtoBuf.TypeParameter>): DefaultOneSignalApi {
    val context =
      DefaultOneSignalApi(
        httpClient as NameResolver,
        platform as TypeTable?,
        osVersion as VersionRequirementTable?,
        this,
        `appId$delegate` as List<*>,
      )
    // If a name index repeats, the later id overwrites the earlier one. Lookups that miss here
    // fall back to this instance.
    for (parameter in typeParameters) {
      (context.`host$delegate` as LinkedHashMap<Int, Int>)[parameter.name_] = parameter.id_
    }
    return context
  }

  fun buildWorkerWrapper(): WorkerWrapper {
    return WorkerWrapper(this)
  }

  constructor(
    nameResolver: NameResolver,
    typeTable: TypeTable?,
    versionRequirementTable: VersionRequirementTable?,
    parent: DefaultOneSignalApi?,
    extensions: List<*>,
  ) {
    httpClient = nameResolver
    platform = typeTable
    osVersion = versionRequirementTable
    deviceName = parent
    `appId$delegate` = extensions
    // Type parameters start empty and are filled by withTypeParameters.
    `host$delegate` = LinkedHashMap<Int, Int>()
    testType = MetadataExtensions.INSTANCES
  }

  constructor() {
    httpClient = AtomicBoolean()
    platform = null
    // With capacity 16 and load factor 1.0, a map rehashes only once it holds more than 16
    // entries.
    osVersion = HashMap<Any?, Any?>(16, 1.0f)
    deviceName = HashMap<Any?, Any?>(16, 1.0f)
    `appId$delegate` = HashMap<Any?, Any?>(16, 1.0f)
    `host$delegate` = HashMap<Any?, Any?>(16, 1.0f)
    testType = null
  }

  constructor(uri: Uri?, id: String?) {
    osVersion = id
    httpClient = uri
  }

  constructor(
    loader: BlockRunner?,
    annotationClass: ModuleAwareClassDescriptor?,
    id: ClassId?,
    result: List<*>?,
    source: SourceElement?,
  ) {
    osVersion = loader
    deviceName = annotationClass
    `appId$delegate` = id
    `host$delegate` = result
    testType = source
    // The loader is kept in both fields, because visitAnnotation and visitArray read httpClient
    // while visitEnd reads osVersion.
    httpClient = loader
    platform = HashMap<Name?, ConstantValue<*>>()
  }

  constructor(
    context: Context,
    configuration: Configuration?,
    taskExecutor: WorkManagerTaskExecutor?,
    processor: Processor?,
    workDatabase: WorkDatabase?,
    workSpec: WorkSpec?,
    list: ArrayList<*>?,
  ) {
    httpClient = configuration
    platform = taskExecutor
    osVersion = processor
    deviceName = workDatabase
    `appId$delegate` = workSpec
    `host$delegate` = list
    // The application context outlives any Activity or Service context passed in.
    val applicationContext: Context = context.applicationContext
    testType = applicationContext
    TolerantAccumulate(27)
  }
}
