// Stand-in for CameraX's camera implementation (camera-camera2 and the device's cameras), not the real
// library: a back and a front camera that open when use cases attach; the preview gets no frames, and a
// still capture puts a solid-colour JPEG frame of the ImageCapture's size on its reader, which CameraX
// saves where the app asked and reports. CameraX finds it by the manifest's MetadataHolderService entry.
package devicecamera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.os.SystemClock
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FlashState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/** What the manifest names: CameraX's config with this device's cameras. */
class DeviceCamera : CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig {
        val films = Films()
        return CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> Cameras(films) }
            .setDeviceSurfaceManagerProvider { _, _, _ -> Streams }
            .setUseCaseConfigFactoryProvider { films }
            .build()
    }
}

/** The device: a back camera (frames in blue) and a front one (frames in green); no concurrent cameras. */
private class Cameras(films: Films) : CameraFactory, CameraCoordinator {
    private val lenses = listOf(Lens("0", CameraSelector.LENS_FACING_BACK, Color.rgb(51, 102, 204), films),
        Lens("1", CameraSelector.LENS_FACING_FRONT, Color.rgb(51, 153, 102), films)).associateBy { it.info.cameraId }
    private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED

    override fun getCamera(cameraId: String): CameraInternal =
        lenses[cameraId] ?: throw CameraUnavailableException(CameraUnavailableException.CAMERA_ERROR)
    override fun getAvailableCameraIds(): Set<String> = lenses.keys
    override fun getCameraCoordinator(): CameraCoordinator = this
    /**
     * Null here; Camera2's factory returns its camera manager wrapper.
     */
    override fun getCameraManager(): Any? = null
    override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
        ConstantObservable.withValue(lenses.keys.map { CameraIdentifier.create(it) })
    override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    override fun onCamerasUpdated(cameraIds: List<String>) {}
    override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
    override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
    override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
    override fun getPairedConcurrentCameraId(cameraId: String): String? = null
    override fun getCameraOperatingMode(): Int = mode
    override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
    override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
    override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
    override fun shutdown() {}
}

/** Each use case gets one stream of the camera's single size (VGA). */
private object Streams : CameraDeviceSurfaceManager {
    override fun onCamerasUpdated(cameraIds: List<String>) {}
    override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size,
        streamUseCase: StreamUseCase): SurfaceConfig =
        SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA, streamUseCase)
    /**
     * Each new use case takes the first size in its list, and the stream combination is never
     * checked, so no set of use cases is rejected here. Camera2's surface manager throws for a
     * combination the device cannot stream.
     */
    override fun getSuggestedStreamSpecs(cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>,
        newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>, isPreviewStabilizationOn: Boolean,
        hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean) =
        SurfaceStreamSpecQueryResult(newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(it.value.first()).build() },
            emptyMap(), Int.MAX_VALUE)
}

/** The use cases' defaults: nothing to unpack into a session, and ImageCapture reads its frames from a [Film]. */
private class Films : UseCaseConfigFactory, ImageReaderProxyProvider {
    val bySurface = ConcurrentHashMap<Surface, Film>()

    override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config =
        OptionsBundle.from(MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE)
                insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, this@Films)
        })

    override fun newInstance(width: Int, height: Int, format: Int, queueDepth: Int, usage: Long): ImageReaderProxy =
        Film(width, height, queueDepth, bySurface)
}

/** One camera: opens when use cases attach, closes when the last detaches. */
private class Lens(id: String, facing: Int, private val colour: Int, private val films: Films) : CameraInternal {
    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
    private val attached = mutableSetOf<UseCase>()
    val info = Info(id, facing)

    /** The shutter: each still capture exposes the film behind its surface. */
    private val control = object : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        // The frame is written on the calling thread before this returns, and the future is
        // already done. captureMode and flashType are ignored here, and a surface with no Film
        // behind it is skipped without error. Camera2's implementation instead sends the requests
        // to the device and completes the future when the captures finish.
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int,
            flashType: Int): ListenableFuture<List<Void?>> {
            for (config in captureConfigs) for (s in config.surfaces) {
                runCatching { s.surface.get() }.getOrNull()?.let { films.bySurface[it] }?.expose(colour)
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle() // no camera2 options to keep
    }

    /**
     * The state jumps straight between CLOSED and OPEN, with no OPENING or CLOSING step as on
     * Camera2.
     */
    override fun open() = moveTo(CameraInternal.State.OPEN, CameraState.Type.OPEN)
    override fun close() = moveTo(CameraInternal.State.CLOSED, CameraState.Type.CLOSED)
    private fun moveTo(s: CameraInternal.State, t: CameraState.Type) {
        state.postValue(s)
        info.state.postValue(CameraState.create(t))
    }
    /**
     * Completes at once and leaves the state as it was, whereas Camera2's release closes the
     * camera and ends in the RELEASED state.
     */
    override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
    override fun getCameraState(): Observable<CameraInternal.State> = state
    override fun attachUseCases(useCases: Collection<UseCase>) {
        useCases.filter { attached.add(it) }.forEach { it.onSessionStart(); it.onCameraControlReady() }
        if (attached.isNotEmpty()) open()
    }
    override fun detachUseCases(useCases: Collection<UseCase>) {
        useCases.filter { attached.remove(it) }.forEach { it.onSessionStop() }
        if (attached.isEmpty()) close()
    }
    override fun getCameraControlInternal(): CameraControlInternal = control
    override fun getCameraInfoInternal(): CameraInfoInternal = info
    override fun onUseCaseActive(useCase: UseCase) {}
    override fun onUseCaseInactive(useCase: UseCase) {}
    override fun onUseCaseUpdated(useCase: UseCase) {}
    override fun onUseCaseReset(useCase: UseCase) {}
}

/** A plain fixed-focus camera: sensor upright, one size (640x480), no flash, zoom, torch or exposure control. */
private class Info(private val id: String, private val facing: Int) : CameraInfoInternal {
    val state = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))
    private val sizes = listOf(Size(640, 480))
    private val none = emptyList<Size>()

    override fun getCameraId() = id
    override fun getLensFacing() = facing
    override fun getSensorRotationDegrees() = 0
    override fun getSensorRotationDegrees(relativeRotation: Int) = CameraOrientationUtil.getRelativeImageRotation(
        CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation), 0, facing == CameraSelector.LENS_FACING_BACK)
    override fun hasFlashUnit() = false
    override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
    /**
     * The LiveData holds no value here, whereas Camera2 gives it the current zoom.
     */
    override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
    override fun getExposureState(): ExposureState = object : ExposureState {
        override fun getExposureCompensationIndex() = 0
        override fun getExposureCompensationRange() = Range(0, 0)
        override fun getExposureCompensationStep(): Rational = Rational.ZERO
        override fun isExposureCompensationSupported() = false
    }
    override fun getCameraState(): LiveData<CameraState> = state
    override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
    override fun getCameraCharacteristics(): Any = this // no camera2 characteristics behind it
    override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
    override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
    override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
    override fun getCameraQuirks() = Quirks(emptyList())
    override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
    override fun getTimebase() = Timebase.UPTIME
    override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.JPEG, ImageFormat.PRIVATE)
    override fun getSupportedResolutions(format: Int) = sizes
    override fun getSupportedHighResolutions(format: Int) = none
    override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
    override fun isHighSpeedSupported() = false
    override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
    override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
    override fun getSupportedHighSpeedResolutions() = none
    override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = none
    override fun getSensorRect() = Rect(0, 0, 640, 480)
    override fun isPreviewStabilizationSupported() = false
    override fun isVideoStabilizationSupported() = false
}

/** ImageCapture's reader: an exposure lands here as a JPEG frame of the reader's size. */
private class Film(private val width: Int, private val height: Int, private val maxImages: Int,
    private val films: MutableMap<Surface, Film>) : ImageReaderProxy {
    private val surface = Surface(SurfaceTexture(0))
    /**
     * The queue has no bound: maxImages is reported but never enforced, whereas Android's
     * ImageReader throws once maxImages images are acquired and not yet closed.
     */
    private val frames = ArrayDeque<ImageProxy>()
    @Volatile private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

    init { films[surface] = this }

    fun expose(colour: Int) {
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        synchronized(frames) { frames.addLast(Frame(width, height, jpeg)) }
        listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
    }

    override fun acquireLatestImage(): ImageProxy? = synchronized(frames) { frames.lastOrNull().also { frames.clear() } }
    override fun acquireNextImage(): ImageProxy? = synchronized(frames) { frames.removeFirstOrNull() }
    override fun close() {
        films.remove(surface)
        surface.release()
    }
    override fun getHeight() = height
    override fun getWidth() = width
    override fun getImageFormat() = ImageFormat.JPEG
    override fun getMaxImages() = maxImages
    override fun getSurface(): Surface = surface
    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        this.listener = listener to executor
    }
    override fun clearOnImageAvailableListener() { listener = null }
}

/** One JPEG frame: a single plane holding the file's bytes. */
private class Frame(private val width: Int, private val height: Int, jpeg: ByteArray) : ImageProxy {
    private val plane = object : ImageProxy.PlaneProxy {
        private val bytes = ByteBuffer.wrap(jpeg)
        override fun getRowStride() = 0
        override fun getPixelStride() = 0
        override fun getBuffer(): ByteBuffer = bytes
    }
    private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), SystemClock.uptimeMillis() * 1_000_000, 0,
        Matrix(), FlashState.UNAVAILABLE)
    private var crop = Rect(0, 0, width, height)

    /**
     * Closing does nothing here, so a frame never frees a slot in its reader as closing an Android
     * Image does.
     */
    override fun close() {}
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
    override fun getFormat() = ImageFormat.JPEG
    override fun getHeight() = height
    override fun getWidth() = width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
    override fun getImageInfo(): ImageInfo = info
    override fun getImage(): Image? = null
}
