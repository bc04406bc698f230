/*
 * Creates the God singleton first, then opens the startup Window.
 */
package test;

import java.io.IOException;

import main.God;

import startup.Window;

public class Main {
	/**
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		God.getInstance();
		new Window();
	}

}
