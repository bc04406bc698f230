package main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.Timer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import entities.Team;
import entities.Worm;
import tools.Mover;

/**
 * Test helper: opens the start screen as test.Main does, clicks through it and drives the game.
 */
public final class Play
{
	private Play()
	{
	}

	/** Ends the running game, if any, and opens a new start window. */
	public static startup.Window open() throws Exception
	{
		// Stops the previous test's timer and movers first, so they cannot act on the new game.
		reset();
		// A one-element array lets the Runnable hand the window back.
		final startup.Window[] w = new startup.Window[1];
		edt(new Runnable()
		{
			@Override
			public void run()
			{
				God.getInstance();
				w[0] = new startup.Window();
			}
		});
		return w[0];
	}

	/** Clicks Start Game and waits until every worm stands on the ground. */
	public static God start(startup.Window window) throws Exception
	{
		click(window, "Start Game");
		God god = God.getInstance();
		for (Team team : god.getTeams())
			for (Worm worm : team.getWorms())
				settle(worm);
		return god;
	}

	public static void settle(Worm worm) throws Exception
	{
		// Waits at most 10 s and returns quietly on timeout, so a stuck worm fails a later
		// assertion instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (worm.isMove() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		Thread.sleep(100);
	}

	public static void click(Container c, String text) throws Exception
	{
		final AbstractButton b = button(c, text);
		edt(new Runnable()
		{
			@Override
			public void run()
			{
				b.doClick(0);
			}
		});
	}

	/**
	 * Depth-first search of nested containers. Returns null when no button has the text.
	 */
	public static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container)
			{
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/**
	 * Hands a key press and, after hold ms, its release to the world's key listeners, then waits
	 * until the listener has handled the release (100 ms later).
	 */
	public static void key(int code, long hold) throws Exception
	{
		World world = God.getInstance().getWorld();
		for (KeyListener l : world.getKeyListeners())
			l.keyPressed(new KeyEvent(world, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(hold);
		for (KeyListener l : world.getKeyListeners())
			l.keyReleased(new KeyEvent(world, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
		// 150 ms leaves a margin over the listener's 100 ms delay.
		Thread.sleep(150);
	}

	public static void edt(Runnable r) throws Exception
	{
		// invokeAndWait throws when called on the event thread itself, so these helpers must be
		// called from the test thread.
		SwingUtilities.invokeAndWait(r);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, Class<?> c, String name) throws Exception
	{
		// getDeclaredField sees only fields declared in c itself, so c must be the declaring
		// class, not a subclass.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	public static void set(Object o, Class<?> c, String name, Object value) throws Exception
	{
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	/** Stops the game of the current God, closes every window and forgets the God. */
	public static void reset() throws Exception
	{
		// A null object reads the static field.
		God god = get(null, God.class, "instance");
		if (god != null)
		{
			Timer timer = get(god, God.class, "turnTimer");
			if (timer != null)
				timer.cancel();
			if (god.getWorld() != null)
				for (Mover mover : Play.<Set<Mover>>get(god.getWorld(), World.class, "movables"))
					mover.stop();
		}
		edt(new Runnable()
		{
			@Override
			public void run()
			{
				for (Window w : Frame.getWindows())
					w.dispose();
			}
		});
		set(null, God.class, "instance", null);
	}
}
