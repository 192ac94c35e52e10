package gmail.nguyenducquang8989.thehall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the part of the host that Android does for the game, with Robolectric standing in for it:
 * tells the media player each sound's length, gives each screen's SurfaceView a surface through
 * its holder callbacks, draws frames into bitmaps, delivers touches and the back key, and starts,
 * pauses and stops the activities that the game starts and finishes. The game's clock is
 * Robolectric's, moved on by each frame.
 */
class Host {
	final int width, height;
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	Host(int width, int height) {
		this.width = width;
		this.height = height;
		// At mdpi one dp is one pixel, so the screen matches the width by height bitmaps drawn
		// below.
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-land-mdpi");
		// Must run before any activity starts, so every MediaPlayer finds its sound's length.
		knowSoundLengths(RuntimeEnvironment.getApplication().getResources());
	}

	/** Starts the activity that the manifest launches. */
	StartAct launch() {
		open(new Intent(RuntimeEnvironment.getApplication(), StartAct.class));
		return (StartAct) top();
	}

	/** From the launcher: waits out the door, taps to start and taps through the intro. */
	GameView play() {
		if (stack.isEmpty())
			launch();
		// Taps are ignored before the menu's door has opened; 8 s waits it out.
		run(8000);
		tap(width / 2, height / 2);
		// Up to 60 more taps, 300 ms apart, each moving the intro on.
		for (int i = 0; i < 60 && !(top() instanceof GameActivity); i++) {
			run(300);
			tap(width / 2, height / 2);
		}
		// One frame, so the game view has drawn once before it is returned.
		frame(16);
		return (GameView) view();
	}

	/** Pixels of the given colour in the frame's rectangle. */
	static int count(Bitmap frame, int color, int left, int top, int right, int bottom) {
		int n = 0;
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (frame.getPixel(x, y) == color)
					n++;
		return n;
	}

	/** The best distance in the game's preferences. */
	static int saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("HighscorePreference",
				Context.MODE_PRIVATE).getInt("highscore", 0);
	}

	/** A private field of the game's, for what the screen does not show. */
	static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only in the owner's own class, not its superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	ActivityController<? extends Activity> controller() {
		return stack.peek();
	}

	Activity top() {
		// Throws once every screen is closed; controller() returns null then instead.
		return stack.peek().get();
	}

	SurfaceView view() {
		return view(top());
	}

	private static SurfaceView view(Activity activity) {
		return (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Moves the clock on by ms, then draws one frame of the screen on top. */
	Bitmap frame(long ms) {
		// The clock moves before the draw, so the frame sees the new time.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view().draw(new Canvas(bmp));
		// Runs after the draw, so an activity the frame started or finished takes effect at once.
		follow();
		return bmp;
	}

	/** Draws frames of 16 ms until ms have passed; returns the last. */
	Bitmap run(long ms) {
		Bitmap last = null;
		// Rounds up to whole frames: run(100) draws 7 frames, 112 ms. Returns null for ms of 0 or
		// less.
		for (long t = 0; t < ms; t += 16)
			last = frame(16);
		return last;
	}

	private void touch(int action, int x, int y) {
		// The event time comes from the same clock the frames advance.
		long now = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		follow();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void back() {
		top().onBackPressed();
		follow();
	}

	/** The screen goes off and on again: the top screen stops, keeping its place, and comes back. */
	void screenOffAndOn() {
		hide();
		stack.peek().restart().resume();
		show();
	}

	/** Closes every screen, as the system does when the app goes away. */
	void close() {
		while (!stack.isEmpty()) {
			hide();
			stack.pop().destroy();
		}
	}

	// Brings up the activity that the game started, and takes down the ones it finished.
	private void follow() {
		// Runs posted work first, so a finish or startActivity made during the event is seen.
		shadowOf(Looper.getMainLooper()).idle();
		// Only one started activity is picked up per call.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null)
			open(next);
		// Pops each finished screen; the one beneath is restarted, resumed and given its surface
		// back.
		while (!stack.isEmpty() && top().isFinishing()) {
			hide();
			stack.pop().destroy();
			if (!stack.isEmpty()) {
				stack.peek().restart().resume();
				show();
			}
		}
	}

	private void open(Intent intent) {
		ActivityController<? extends Activity> below = stack.peek();
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// The screen below pauses before the new one starts and stops only after the new one
			// has its surface.
			if (below != null)
				below.pause();
			stack.push(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		show();
		if (below != null) {
			surface(below, false);
			below.stop();
			if (noHistory(below.get())) {
				below.get().finish();
				// Removed by object, since it is no longer on top of the stack.
				stack.remove(below);
				below.destroy();
			}
		}
	}

	// The system finishes a covered activity that the manifest marks noHistory.
	private static boolean noHistory(Activity activity) {
		try {
			return (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags
					& ActivityInfo.FLAG_NO_HISTORY) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void show() {
		surface(stack.peek(), true);
	}

	private void hide() {
		// Pause comes before the surface goes away, and stop after it.
		stack.peek().pause();
		surface(stack.peek(), false);
		stack.peek().stop();
	}

	private void surface(ActivityController<? extends Activity> controller, boolean create) {
		// Every callback the view registered hears of the surface coming or going, as on a device.
		SurfaceHolder holder = shadowOf(view(controller.get())).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			if (create) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	// The media player learns each raw sound's length from its data, as the system's decoder does.
	private static void knowSoundLengths(Resources res) {
		// Names each raw resource's data source by its start offset in the package, the same key
		// that addMediaInfo uses below.
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
		try {
			for (Field field : R.raw.class.getFields()) {
				// Only the static id constants of R.raw are sounds.
				if (!Modifier.isStatic(field.getModifiers()))
					continue;
				int id = field.getInt(null);
				AssetFileDescriptor afd = res.openRawResourceFd(id);
				AudioInputStream sound = AudioSystem
						.getAudioInputStream(new BufferedInputStream(res.openRawResource(id)));
				long frames = sound.getFrameLength();
				AudioFormat format = sound.getFormat();
				sound.close();
				// Frames over frames a second, in ms: 44100 frames at 22050 Hz give 2000 ms.
				int length = (int) (frames * 1000 / format.getFrameRate());
				// The 0 is the preparation delay: the player is prepared at once.
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(length, 0);
				// A looping sound starts over from 0 with one pending end, as the system's player
				// keeps one: Robolectric's own restart leaves one more on each loop.
				info.scheduleEventAtOffset(length, (player, shadow) -> {
					if (player.isLooping()) {
						shadow.doStop();
						shadow.doStart();
					}
				});
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("raw@" + afd.getStartOffset()), info);
				afd.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
