/*
 * Checks the game client, its mods and its content packs against an update list read from a
 * server, then downloads changed files and hands their installation to an external updater.jar.
 * init starts the single instance as a thread whose run calls checkFor under a 20-second watchdog;
 * checkFor parses the list into files, hashes local files with SHA1, and sets status and toUpdate.
 * The main menu calls printStatus every frame to draw the status, messages and motd, and calls
 * mouseClick on the status icon. A click either restarts the check or calls downloadUpdate, which
 * fetches files into the downloading folder, writes a delete list and launches updater.jar.
 * status, progress, latestMessage and displayTillMs are written by worker threads and read by the
 * menu.
 */
package com.dalbenia.client;

import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.dalbenia.client.gui.GuiMainMenuCustom;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.io.FileUtils;

public class Updater extends Thread {

	/**
	 * Replaced on every init call; getInstance creates and starts one when it is null, so the
	 * first status query starts a check.
	 */
	private static Updater instance;
	/**
	 * Working directory of the game; every mods, flan, downloading and updater.jar path is built
	 * from it.
	 */
	private static final String base = System.getProperty("user.dir");

	/**
	 * Read by printStatus and mouseClick to pick colour, icon, click action and whether play is
	 * blocked.
	 */
	public UpdateStatus status = UpdateStatus.CHECKING;
	/**
	 * Current step, used as error context by handleException; a leading # marks a detail step and
	 * is stripped there.
	 */
	public String progress;

	/**
	 * Recomputed from status on every printStatus call, and also set by downloadUpdate after the
	 * tool starts.
	 */
	public static boolean prohibitPlay = false;

	/**
	 * Entries whose local copy is missing or differs, plus the client jar when it needs an update;
	 * filled by checkFor and read by the download and install steps.
	 */
	ArrayList<UpdateFile> toUpdate;
	/**
	 * Every entry of the server list, used to decide which content packs are still current.
	 */
	ArrayList<UpdateFile> files;

	/**
	 * Each call creates and starts a fresh checker, so a second call, as mouseClick makes, begins
	 * a new check while an older thread may still run.
	 */
	public static void init() {
		instance = new Updater();
		instance.start();
	}

	public static void main(String[] args) {
	}

	/**
	 * Stores the failure status and shows the error with the current step for 1200000 ms, that is
	 * 20 minutes; an UnknownHostException adds a connection hint.
	 */
	public static void handleException(Exception e, UpdateStatus status) {
		String hint = "";
		if (e instanceof UnknownHostException)
			hint = ". Check your internet connection.";
		getInstance().status = status;
		String progress = getInstance().progress.startsWith("#") ? getInstance().progress.substring(1)
				: getInstance().progress;
		getInstance().displayMessage("Error " + progress + ": " + e.toString() + hint, 1200000);
		e.printStackTrace();
	}

	@Override
	public void run() {
		// If checkFor still runs after 20 seconds the watchdog sets FAILED_TO_CHECK, but the check
		// keeps going and may overwrite that status later.
		Thread t = startTimeoutThread(UpdateStatus.FAILED_TO_CHECK, 20);
		try {
			try {
				checkFor();
			} catch (Exception e) {
				handleException(e, UpdateStatus.FAILED_TO_CHECK);
			}
		} finally {
			try {
				// Interrupting wakes the sleeping watchdog, whose catch just ends it, so no
				// timeout is reported after a finished check.
				t.interrupt();
			} catch (Exception e) {
			}
		}
		super.run();
	}

	/**
	 * Returns a started thread that sleeps sec seconds (20 gives 20000 ms) and then reports a
	 * timeout with status st; the caller cancels it by interrupting.
	 */
	private Thread startTimeoutThread(final UpdateStatus st, final int sec) {
		Thread mainThread = Thread.currentThread();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000 * sec);
					status = st;
					displayMessage("Error: Timeout");
				} catch (InterruptedException e) {
				}
			}
		});
		t.start();
		return t;
	}

	/**
	 * A null message hides the current one by setting the deadline to 0; any other message shows
	 * for 10 seconds.
	 */
	protected void displayMessage(String s) {
		if (s == null) {
			displayTillMs = 0;
			return;
		}
		displayMessage(s, 10000);
	}

	/**
	 * printStatus draws latestMessage while the clock is before displayTillMs; the text is also
	 * written to standard output.
	 */
	protected void displayMessage(String s, int time) {
		latestMessage = s;
		displayTillMs = System.currentTimeMillis() + time;
		System.out.println(s);
	}

	/**
	 * Game version required by the server when it differs from the running one; downloadUpdate
	 * then picks MINECRAFT_UPDATE_REQUIRED over RESTART_REQUIRED.
	 */
	String mcUpdateVersion = null;

	/**
	 * Reads the update list line by line as a small state machine, then compares the running
	 * client and every listed file against it and settles status and toUpdate.
	 */
	public void checkFor() throws Exception {
		status = UpdateStatus.CHECKING;
		displayMessage("Checking for updates...");
		setProgress("connecting to the update server");
		String required = null, requiredChecksum = null, latest = null, latestChecksum = null;

		files = new ArrayList<Updater.UpdateFile>();
		URL updateUrl = new URL("http://dl.gameupdates.example/updater/updater.php");
		BufferedReader in = new BufferedReader(new InputStreamReader(updateUrl.openStream()));

		String inputLine;
		setProgress("retrieving update information from the server");
		// mode counts the '-' separator lines seen, starting at -1, so lines before the first
		// separator match no case and are ignored; line is the index within the current section.
		int mode = -1, line = 0;

		while ((inputLine = in.readLine()) != null) {
			// Lines starting with <! are control lines: a disable marker ends the check as up to
			// date, and an MCV marker carries the required game version.
			if (inputLine.startsWith("<!")) {
				if (inputLine.startsWith("<!--DISABLED") || inputLine.startsWith("<!--IGNORE 2.2.1")) {
					System.out.println(
							inputLine.startsWith("<!--DISABLED") ? "Updater disabled" : "Updater disabled for version 2.2.1");
					status = UpdateStatus.UP_TO_DATE;
					displayMessage(null);
					return;
				} else if (inputLine.startsWith("<!--MCV")) {
					// Drops the 8-character prefix "<!--MCV " and the 3 trailing characters, so a
					// line <!--MCV x--> leaves x.
					String req = inputLine.substring(8, inputLine.length() - 3);
					String own = Minecraft.func_71410_x().func_175600_c();
					if (!req.equalsIgnoreCase(own)) {
						mcUpdateVersion = req;
						displayMessage("You will need to update your Minecraft version to " + req);
					}
				}
				continue;
			}
			// a line starting with '-' begins the next section of the update information
			if (inputLine.startsWith("-")) {
				mode++;
				line = 0;
				continue;
			}
			// Sections 0 and 1 hold a version on their first line and a checksum on their second,
			// section 0 for the required client and section 1 for the latest; further lines are
			// ignored.
			if (mode <= 1) {
				switch (line) {
				case 0:
					if (mode == 0) {
						required = inputLine;
					} else if (mode == 1) {
						latest = inputLine;
					}
					break;
				case 1:
					if (mode == 0) {
						requiredChecksum = inputLine;
					} else if (mode == 1) {
						latestChecksum = inputLine;
					}
					break;
				default:
					break;
				}
			} else if (mode == 3) {
				// Each line of section 3 overwrites motd, so the last one wins.
				motd = inputLine;
			} else {
				// Section 2 and any section after 3 list files as name:checksum; a line without a
				// colon throws and the whole check ends as FAILED_TO_CHECK.
				String name = inputLine.split(":")[0];
				String checksum = inputLine.split(":")[1];
				files.add(new UpdateFile(name, checksum));
			}
			line++;
		}
		in.close();
		setProgress("#checking Client Mod version and integrity");
		// isVersionLower needs this and the server values as three dot-separated integers.
		String current = "2.2.1";
		String currentChecksum = getClientChecksum();

		setProgress("#checking required mods and content packs");
		toUpdate = checkFilesChecksums(files);

		// The client must be updated if its version is below the required one or its jar hash
		// matches neither listed checksum; current 2.2.1 against required 2.3.0 gives true because
		// minor 2 is below 3.
		if (isVersionLower(current, required) || !(currentChecksum.equalsIgnoreCase(requiredChecksum)
				|| currentChecksum.equalsIgnoreCase(latestChecksum))) {
			System.out.println("Current version " + current + ", required version: " + required);
			System.out.println("Current checksum " + currentChecksum + ", required checksum: " + requiredChecksum);
			status = UpdateStatus.UPDATE_REQUIRED;
			// The path splits in UpdateFile into folder mods, modid mcbClient and the jar name.
			toUpdate.add(new UpdateFile("mods/mcbClient/Minecraft_Breakdown_Client-" + latest + ".jar", latestChecksum));
			displayMessage("You need to download the update to play.");
		} else {
			// Missing or changed mods and packs also make the update required, even when the
			// client itself is current.
			if (!toUpdate.isEmpty()) {
				System.out.println(toUpdate.size() + " additional mods and content packs available for update:");
				for (UpdateFile updateFile : toUpdate) {
					System.out.println(updateFile.folder + ": " + updateFile.name);
				}
				status = UpdateStatus.UPDATE_REQUIRED;
				displayMessage("You need to download the update to play.");
			} else if (isVersionLower(current, latest) || !currentChecksum.equalsIgnoreCase(latestChecksum)) {
				System.out.println("Current version " + current + ", latest version: " + latest);
				System.out.println("Current checksum " + currentChecksum + ", latest checksum: " + latestChecksum);
				status = UpdateStatus.UPDATE_AVAILABLE;
				toUpdate.add(new UpdateFile("mods/mcbClient/Minecraft_Breakdown_Client-" + latest + ".jar", latestChecksum));
				displayMessage("We recommend you to download the update.");
			} else {
				System.out.println("Client up to date.");
				status = UpdateStatus.UP_TO_DATE;
				displayMessage(null);
			}
		}

	}

	/**
	 * Returns the entries whose local file is absent: for mods the first jar whose mcmod.info
	 * modid matches is hashed and must equal the listed checksum, for flan any file with that
	 * checksum counts. A missing folder or any exception also marks the entry.
	 */
	private ArrayList<UpdateFile> checkFilesChecksums(ArrayList<UpdateFile> files)  {
		ArrayList<UpdateFile> toUpdate = new ArrayList<Updater.UpdateFile>();
		System.out.println("Checking " + files.size() + " files");
		for (UpdateFile uf : files) {
			System.out.println("Checking file checksums: " + uf.name);
			try {
				File dir = new File(base + "/" + uf.folder + "/");
				if (dir.exists() && dir.isDirectory()) {
					boolean found = false;
					for (File f : dir.listFiles()) {
						if (f.isFile()) {
							if (uf.folder.equalsIgnoreCase("mods")) {
								// Stops at the first jar with this modid even when its hash
								// differs, so a second matching jar is never checked.
								if (isMod(f, uf.modid)) {
									found = getChecksum(f).equalsIgnoreCase(uf.checksum);
									break;
								}
							} else if (uf.folder.equalsIgnoreCase("flan")) {
								// Content packs are matched by checksum alone, whatever their file
								// name.
								if (getChecksum(f).equalsIgnoreCase(uf.checksum)) {
									System.out.println("Up to date.");
									found = true;
									break;
								}
							}
						}
					}
					// Entries in a folder other than mods or flan never set found, so they are
					// always listed for update.
					if (!found) {
						System.out.println(uf.name + " needs update. Couldn't find needed checksum: " + uf.checksum);
						toUpdate.add(uf);
					}
				} else {
					toUpdate.add(uf);
				}
			} catch (Exception e) {
				System.out.println(uf.name + " failed checking, needs update");
				toUpdate.add(uf);
				e.printStackTrace();
			}
		}
		return toUpdate;
	}

	@SuppressWarnings("unused")
	private String getChecksumFor(UpdateFile uf) throws Exception {
		File dir = new File(base + "/" + uf.folder + "/");
		if (dir.exists() && dir.isDirectory()) {
			for (File f : dir.listFiles()) {
				if (f.isFile()) {
					if (uf.folder.equalsIgnoreCase("mods")) {
						if (isMod(f, uf.name)) {
							return getChecksum(f);
						}
					} else if (uf.folder.equalsIgnoreCase("flan")) {
						return getChecksumOfCP(f);
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	private String getChecksumOfCP(File f) {
		return null;
	}

	/**
	 * Compares major, minor and build numerically, so 2.10.0 counts as newer than 2.9.5; a part
	 * that is not an integer, or fewer than three parts, throws.
	 */
	private boolean isVersionLower(String current, String required) {
		String[] v1 = required.split("\\.");
		int neededMaj = Integer.parseInt(v1[0]);
		int nMin = Integer.parseInt(v1[1]);
		int nB = Integer.parseInt(v1[2]);
		String[] v = current.split("\\.");
		int maj = Integer.parseInt(v[0]);
		int min = Integer.parseInt(v[1]);
		int build = Integer.parseInt(v[2]);
		if (maj < neededMaj) {
			return true;
		} else if (maj == neededMaj) {
			if (min < nMin) {
				return true;
			} else if (min == nMin && build < nB) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hashes the first jar in mods whose modid is mcbClient; a missing folder or jar throws
	 * UpdaterException, which run reports as FAILED_TO_CHECK.
	 */
	private String getClientChecksum() throws Exception {
		File dir = new File(base + "/mods/");
		if (dir.exists() && dir.isDirectory()) {
			for (File f : dir.listFiles()) {
				if (f.isFile()) {
					if (isMod(f, "mcbClient")) {
						return getChecksum(f);
					}
				}
			}
			throw new UpdaterException("Could not find the Breakdown Client.jar file.");
		}
		throw new UpdaterException("Could not find the mods directory");
	}

	/**
	 * Reads only the jar's mcmod.info: the entry is copied to a temporary file, its modid is read
	 * from there, and the file is removed before either return.
	 */
	private boolean isMod(File f, String modname) throws IOException {
		getInstance().setProgress("#checking mod " + f.getName());
		System.out.println("Checking file " + f.getName());
		String tmpInfo = base + "/mods/tmp.info";
		ZipInputStream zipIn = new ZipInputStream(new FileInputStream(f.getAbsolutePath()));
		ZipEntry entry = zipIn.getNextEntry();
		while (entry != null) {
			@SuppressWarnings("unused")
			String filePath = f.getAbsolutePath() + "/" + entry.getName();
			if (!entry.isDirectory() && entry.getName().equals("mcmod.info")) {
				copyZipEntry(zipIn, tmpInfo);
				String name = readModId(tmpInfo);
				zipIn.closeEntry();
				if (name.equalsIgnoreCase(modname)) {
					zipIn.close();
					new File(tmpInfo).delete();
					return true;
				}
				// Only the first mcmod.info is looked at; a different modid ends the scan with
				// false.
				break;
			}
			zipIn.closeEntry();
			entry = zipIn.getNextEntry();
		}
		zipIn.close();
		new File(tmpInfo).delete();
		return false;
	}

	/**
	 * read on a ZipInputStream returns -1 at the end of the current entry, so this copies just
	 * that entry.
	 */
	private static void copyZipEntry(ZipInputStream zipIn, String target) throws IOException {
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target));
		final int buffer = 4096;
		byte[] buf = new byte[buffer];
		int count = 0;
		while ((count = zipIn.read(buf)) != -1) {
			out.write(buf, 0, count);
		}
		out.close();
	}

	/**
	 * Takes the first line containing modid; for the line "modid": "mcbClient", the quote opening
	 * mcbClient is the third and the closing one the last, giving mcbClient. A file with no such
	 * line gives an empty string.
	 */
	private static String readModId(String path) throws IOException {
		List<String> res = Files.readLines(new File(path), Charsets.UTF_8);
		for (String l : res) {
			if (l.contains("modid")) {
				// value between the third and the last quote of the line
				return l.substring(l.indexOf("\"", l.indexOf("\"", l.indexOf("\"") + 1) + 1) + 1, l.lastIndexOf("\""));
			}
		}
		return "";
	}

	/**
	 * Streams the file through SHA1 in 1024-byte chunks and returns the digest as 40 lowercase hex
	 * characters; callers compare it ignoring case.
	 */
	public static String getChecksum(File f) throws Exception {
		getInstance().setProgress("#checking checksum of " + f.getName());
		MessageDigest md = MessageDigest.getInstance("SHA1");
		FileInputStream fis = new FileInputStream(f);
		byte[] dataBytes = new byte[1024];
		int nread = 0;
		while ((nread = fis.read(dataBytes)) != -1) {
			md.update(dataBytes, 0, nread);
		}
		byte[] mdbytes = md.digest();
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < mdbytes.length; i++) {
			// Adding 0x100 forces three hex digits and substring(1) drops the first, so byte 0x0a
			// becomes 0a rather than a.
			sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
		}
		fis.close();
		return sb.toString();
	}

	/**
	 * Hands cleanup to updater.jar with the clean argument and then exits the game, downloading
	 * the tool first if it is absent; any failure is reported as FAILED_TO_INSTALL_UPDATE instead.
	 */
	public void cleanFolders() {
		status = UpdateStatus.INSTALLING;
		setProgress("cleaning folders");
		displayMessage("Closing the game to clean folders.");
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		File updater = new File(base + "/updater.jar");
		try {
			if (!updater.exists()) {
				setProgress("downloading updater");
				downloadUpdater();
			}
			setProgress("starting updater.jar");
			System.out.println("Starting updater.jar");
			// Started with a relative jar path, so it runs from the game's working directory where
			// updater.jar was saved.
			String[] run = new String[] { "java", "-jar", "updater.jar", "clean" };
			Runtime.getRuntime().exec(run);

			setProgress("closing game");
			FMLCommonHandler.instance().exitJava(0, true);
		} catch (Exception e) {
			this.handleException(e, UpdateStatus.FAILED_TO_INSTALL_UPDATE);
		}
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * printStatus and mouseClick switch over these values; a value with no case keeps the default
	 * colour and gets no icon or click action.
	 */
	public enum UpdateStatus {
		UP_TO_DATE(),
		UPDATE_AVAILABLE,
		UPDATE_REQUIRED,
		FAILED_TO_CHECK,
		FAILED_TO_DOWNLOAD_UPDATE,
		FAILED_TO_INSTALL_UPDATE,
		CHECKING,
		DOWNLOADING,
		INSTALLING,
		RESTART_REQUIRED, 
		MINECRAFT_UPDATE_REQUIRED;
	}

	/**
	 * A plain name is a content pack in flan; a name with slashes splits into folder, modid and
	 * file name, so mods/foo/foo-1.0.jar gives mods, foo and foo-1.0.jar. Parts after the third
	 * are dropped, and a name with one slash throws.
	 */
	class UpdateFile {
		String modid;
		String name;
		String checksum;
		String folder = "flan";

		public UpdateFile(String name, String checksum) {
			this.name = name;
			this.checksum = checksum;
			if (name.contains("/")) {
				folder = name.split("/")[0];
				modid = name.split("/")[1];
				this.name = name.split("/")[2];
			}
		}
	}

	/**
	 * getMessage returns the stored field, so e.toString() in handleException shows this text.
	 */
	class UpdaterException extends Exception {
		String message;

		public UpdaterException(String message) {
			this.message = message;
		}

		@Override
		public String getMessage() {
			return message;
		}
	}

	/**
	 * Static, so every checker instance writes the one message that printStatus wraps and draws.
	 */
	static String latestMessage = "";
	static long displayTillMs;
	/**
	 * Set from section 3 of the list; a leading ! or ?, and an optional hex colour before %%,
	 * control how printStatus draws it.
	 */
	public static String motd;

	/**
	 * Called with the menu's size and mouse position; draws the label, the status icon when the
	 * state has one, the wrapped latest message and the motd, and recomputes prohibitPlay.
	 */
	public static void printStatus(GuiMainMenuCustom guiMainMenuCustom, FontRenderer fontRendererObj, int width,
			int height, int mouseX, int mouseY) {
		Updater in = getInstance();
		String label = "Update status: ";
		String statusText = in.status.name().replaceAll("_", " ");
		int color = 0xCC00;
		// Horizontal offset of the icon in mainMenuIcons; -1 means no icon is drawn.
		int u = -1;
		switch (in.status) {
		case UP_TO_DATE:
			u = 24;
			break;
		case UPDATE_AVAILABLE:
		case UPDATE_REQUIRED:
			color = 6855675;
			u = 0;
			break;
		case FAILED_TO_CHECK:
		case FAILED_TO_DOWNLOAD_UPDATE:
		case FAILED_TO_INSTALL_UPDATE:
			color = (255 << 16);
			u = 24;
			break;
		case CHECKING:
		case DOWNLOADING:
		case INSTALLING:
		case RESTART_REQUIRED:
		case MINECRAFT_UPDATE_REQUIRED:
			color = 0xFF9800;
			break;
		}

		// The 24-pixel icon sits left of the label, which sits left of the status text at the
		// right edge; mouseClick repeats this formula, so both must change together.
		int x = width - fontRendererObj.func_78256_a(statusText) - 2 - fontRendererObj.func_78256_a(label) - 3 - 24 - 3;
		int y = height - 25 - 10;
		int v = 0;

		if (mouseX >= x && mouseX <= x + 24 && mouseY >= y && mouseY <= y + 24) {
			// Hovering selects the icon row at v 24.
			v = 24;
		}

		if (u >= 0) {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(GuiMainMenuCustom.mainMenuIcons);
			GuiMainMenuCustom.func_146110_a(x, y, u, v, 24, 24, 500, 450);
		}

		guiMainMenuCustom.func_73731_b(fontRendererObj, label,
				width - fontRendererObj.func_78256_a(statusText) - 2 - fontRendererObj.func_78256_a(label) - 3, height - 25, 0xFF00);
		guiMainMenuCustom.func_73731_b(fontRendererObj, statusText, width - fontRendererObj.func_78256_a(statusText) - 2, height - 25,
				color);

		if (displayTillMs > System.currentTimeMillis()) {
			String text = latestMessage;
			ArrayList<String> toDisplay = new ArrayList<String>();
			int maxLength = 0;
			String testText = "";
			// Grows a test string of capital A ten characters at a time, up to 100, and keeps in
			// maxLength the last multiple of 10 that fits in three quarters of the width.
			for (int i = 0; i < 10; i++) {
				testText = testText + "AAAAAAAAAA";
				if (fontRendererObj.func_78256_a(testText) > 3 * width / 4)
					break;
				maxLength += 10;
			}

			// At most 10 lines are produced; text beyond them is not shown.
			for (int i = 0; i < 10; i++) {
				if (text.length() <= maxLength) {
					toDisplay.add(text);
					break;
				}
				// When a space lies after index maxLength-10 and the first space from maxLength-15
				// is within 20 characters, the line ends at that space, which starts the next
				// line; otherwise it is cut at maxLength.
				int split = text.substring(maxLength - 10).indexOf(" ") > 0
						&& text.substring(maxLength - 15).indexOf(" ") < 20
								? text.substring(maxLength - 15).indexOf(" ") + (maxLength - 15) : maxLength;
				String t = text.substring(0, split);
				text = text.substring(split);
				toDisplay.add(t);
			}
			// Line i is drawn 12 pixels above line i-1, so reversing puts the first chunk at the
			// top.
			Collections.reverse(toDisplay);
			for (int i = 0; i < toDisplay.size(); i++) {
				guiMainMenuCustom.func_73731_b(fontRendererObj, toDisplay.get(i),
						(width - fontRendererObj.func_78256_a(toDisplay.get(i)) - 2), (height - 45 - i * 12), color);
			}
		}

		// Play is blocked while an update is required, running or awaiting a restart; failures and
		// UPDATE_AVAILABLE leave it allowed.
		if (in.status == UpdateStatus.UPDATE_REQUIRED || in.status == UpdateStatus.MINECRAFT_UPDATE_REQUIRED 
				|| in.status == UpdateStatus.RESTART_REQUIRED || in.status == UpdateStatus.DOWNLOADING
				|| in.status == UpdateStatus.INSTALLING) {
			prohibitPlay = true;
		} else {
			prohibitPlay = false;
		}
		
		if (motd != null) {
			int ny = 26, newsMode = 0;
			// A leading ! or ? adds an Important: or News: prefix in its own colour; newsMode
			// holds that colour and 0 means no prefix.
			newsMode = motd.startsWith("!") ? 0xB40404 : (motd.startsWith("?") ? 0x1A9DB : 0);
			String motd = Updater.motd;
			if (newsMode > 0)
				motd = motd.substring(1);
			// The text after %% is drawn and the part before it is parsed as a hex colour, falling
			// back to white when invalid; for ff0000%%Hello, Hello is drawn with colour ff0000.
			String motdM = motd.contains("%%") ? motd.split("%%")[1] : motd;
			int motdC = 0xFFFFFF;
			if (motd.contains("%%"))
				try {
					motdC = Integer.parseInt(motd.split("%%")[0], 16);
				} catch (Exception e) {
				}
			guiMainMenuCustom.func_73731_b(fontRendererObj, motdM,
					width - fontRendererObj.func_78256_a(motdM) - 5, ny, motdC);
			if (newsMode > 0) {
				guiMainMenuCustom.func_73731_b(fontRendererObj, newsMode == 0xB40404 ? "Important:" : "News:",
						width - fontRendererObj.func_78256_a(motdM) - 5
								- fontRendererObj.func_78256_a(newsMode == 0xB40404 ? "Important:" : "News:") - 4,
						ny, newsMode);
			}
		}
	}

	/**
	 * Lazily creates and starts the checker, so even a status query from the menu begins a check.
	 */
	public static Updater getInstance() {
		if (instance == null)
			init();
		return instance;
	}

	/**
	 * Uses the same icon box as printStatus; a click on the update icon starts downloadUpdate, on
	 * the icon of an up-to-date or failed state it restarts the check and refreshes the player
	 * count, and otherwise does nothing.
	 */
	public static void mouseClick(GuiMainMenuCustom guiMainMenuCustom, FontRenderer fontRendererObj, int width,
			int height, int mouseX, int mouseY) {
		Updater in = Updater.getInstance();
		String label = "Update status: ";
		String statusText = in.status.name().replaceAll("_", " ");
		int u = -1;
		int x = width - fontRendererObj.func_78256_a(statusText) - 2 - fontRendererObj.func_78256_a(label) - 3 - 24 - 3;
		int y = height - 25 - 10;

		if (mouseX >= x && mouseX <= x + 24 && mouseY >= y && mouseY <= y + 24) {
			switch (in.status) {
			case UP_TO_DATE:
				u = 24;
				break;
			case UPDATE_AVAILABLE:
			case UPDATE_REQUIRED:
				u = 0;
				break;
			case FAILED_TO_CHECK:
			case FAILED_TO_DOWNLOAD_UPDATE:
			case FAILED_TO_INSTALL_UPDATE:
				u = 24;
				break;
			case CHECKING:
			case DOWNLOADING:
			case INSTALLING:
				break;
			case MINECRAFT_UPDATE_REQUIRED:
				break;
			case RESTART_REQUIRED:
				break;
			}

			// u mirrors the icon chosen in printStatus: 0 for an available or required update, 24
			// for up to date or failure.
			if (u == 0) {
				in.downloadUpdate();
			} else if (u == 24) {
				init();
				GuiMainMenuCustom.refreshPlayercount();
			}
		}
	}

	/**
	 * Sets DOWNLOADING at once, then on a new thread empties downloading, fetches every toUpdate
	 * entry and updater.jar, writes the delete list into the lock file and starts updater.jar
	 * install.
	 */
	private void downloadUpdate() {
		System.out.println("Starting downloading update...");
		setProgress("Downloading updates from server");
		status = UpdateStatus.DOWNLOADING;
		displayMessage("Downloading files... Please don't close the game.");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					setProgress("#clearing the /downloading folder");
					clearDownloadFolder();
					setProgress("downloading update files from server");
					downloadPacks();
					try {
						setProgress("Downloading updater tool");
						displayMessage("Downloading updater tool...");
						downloadUpdater();
						setProgress("Setting up updater");
						// The lock file carries the absolute paths for the tool to remove, one per
						// line.
						File lock = new File(base + "/downloading/download.lock");
						if (!lock.exists())
							lock.createNewFile();
						writeFilesToDelete(lock);
						setProgress("Setting up updater");
						RandomAccessFile lockAccess = new RandomAccessFile(lock, "rw");
						// Taken after the list is written and before updater.jar starts; nothing
						// in this class releases it.
						lockAccess.getChannel().lock();
						System.out.println("Starting updater.jar");
						String[] run = new String[] { "java", "-jar", "updater.jar", "install" };
						Runtime.getRuntime().exec(run);
						// A pending game version change takes precedence over the plain restart
						// message.
						if (mcUpdateVersion == null)
							status = UpdateStatus.RESTART_REQUIRED;
						else status = UpdateStatus.MINECRAFT_UPDATE_REQUIRED;
						displayMessage("Download successful. " + 
								(mcUpdateVersion == null ? "Please restart the game to finish the installation!"
										: "Please install Minecraft " + mcUpdateVersion + " and start the game!"));
						prohibitPlay = true;
						progress = null;
					} catch (Exception e) {
						handleException(e, UpdateStatus.FAILED_TO_INSTALL_UPDATE);
					}

				} catch (FileNotFoundException e) {
					// A missing file is reported with the current step here instead of through
					// handleException.
					status = UpdateStatus.FAILED_TO_DOWNLOAD_UPDATE;
					displayMessage("Error: " + progress + ": file not found: " + e.getMessage());
					e.printStackTrace();
				} catch (Exception e) {
					handleException(e, UpdateStatus.FAILED_TO_DOWNLOAD_UPDATE);
				}
			}
		}).start();
	}

	/**
	 * Deletes everything inside downloading, subfolders included, but keeps the folder; a missing
	 * folder is skipped.
	 */
	private void clearDownloadFolder() throws IOException {
		String folder = base + "/downloading/";
		File fold = new File(folder);
		if (fold.exists() && fold.isDirectory() && fold.listFiles() != null) {
			for (File f : fold.listFiles()) {
				if (f.isDirectory())
					FileUtils.deleteDirectory(f);
				else
					f.delete();
			}
		}
	}

	/**
	 * Collects outdated flan packs first and then old mod jars, and writes them newline-separated
	 * in the platform charset, overwriting f.
	 */
	private void writeFilesToDelete(File f) throws Exception {
		ArrayList<String> files = new ArrayList<String>();
		setProgress("#Looking for content packs to remove");
		checkFlanFolder(files);
		setProgress("#Looking for mods to remove");
		checkModsFolder(files);
		setProgress("#Writing files to delete");
		Files.write(String.join("\n", files), f, Charset.defaultCharset());
	}

	/**
	 * For each non-flan entry, adds every jar in its folder whose modid matches the entry or is
	 * flansmodapocalypse, so one jar can be added once per entry.
	 */
	private void checkModsFolder(ArrayList<String> files)
			throws IOException {
		for (UpdateFile ud : toUpdate) {
			if (ud.folder.equalsIgnoreCase("flan"))
				continue;
			File targ = new File(base + "/" + ud.folder + "/");
			if (!targ.exists())
				targ.mkdirs();
			for (File f : targ.listFiles()) {
				if (f.isFile()) {
					if (isMod(f, ud.modid) || isMod(f, "flansmodapocalypse")) {
						files.add(f.getAbsolutePath());
						System.out.println("Deleted old file " + f.getName());
					}
				}
			}
		}
	}

	/**
	 * Adds every file in flan whose SHA1 matches no entry of the whole server list, so packs still
	 * listed stay even when absent from toUpdate; flan and flan/removed are created when missing.
	 */
	private void checkFlanFolder(ArrayList<String> files) throws Exception {
		File targ = new File(base + "/flan/");
		File rem = new File(base + "/flan/removed/");
		boolean found;
		if (!targ.exists())
			targ.mkdirs();
		if (!rem.exists())
			rem.mkdirs();
		if (targ.listFiles() == null)
			return;
		for (File f : targ.listFiles()) {
			if (f.isFile()) {
				String checksum = getChecksum(f);
				found = false;
				for (UpdateFile updateFile : this.files) {
					if (updateFile.checksum.equalsIgnoreCase(checksum)) {
						found = true;
						break;
					}
				}
				if (!found) {
					files.add(f.getAbsolutePath());
					System.out.println("Removed old content pack " + f.getName());
				}
			}
		}
	}

	private void downloadUpdater() throws Exception {
		// Overwrites updater.jar in the working directory with the server copy of the same name.
		File f = new File(base + "/updater.jar");
		// over HTTPS: the tool is run right after, so it must come from the update server unchanged
		String url = "https://dl.gameupdates.example/updater/" + f.getName();
		downloadFile(f.getAbsolutePath(), url);
	}

	private void copyFile(File f, File target) throws IOException {
		Files.copy(f, target);
	}

	/**
	 * For each mod entry, deletes jars with the same modid, moves jars with a similar file name
	 * into removed, then copies the downloaded jar from downloading into its folder and deletes
	 * the download.
	 */
	protected void installFiles() throws Exception {
		for (UpdateFile ud : toUpdate) {
			if (ud.folder.equalsIgnoreCase("flan"))
				continue;
			File targ = new File(base + "/" + ud.folder + "/");
			if (!targ.exists())
				targ.mkdirs();
			for (File f : targ.listFiles()) {
				if (f.isFile()) {
					if (isMod(f, ud.modid)) {
						f.delete();
						System.out.println("Deleted old file " + f.getName());
					} else if (haveSimilarName(f, ud.name)) {
						File rem = new File(f.getParent() + "/removed");
						if (!rem.exists())
							rem.mkdir();
						Files.copy(f, new File(rem.getAbsolutePath() + "/" + f.getName()));
						f.delete();
						System.out.println("Deleted similar file " + f.getName());
					}
				}
			}
			File downloaded = new File(base + "/downloading/" + ud.name);
			File target = new File(base + "/" + ud.folder + "/" + ud.name);
			Files.copy(downloaded, target);
			downloaded.delete();
			System.out.println("Copied file " + target.getName());
		}
	}

	/**
	 * False for a file whose name is itself in toUpdate or that is the client jar; otherwise
	 * isSimilar decides, and a read error is printed and ignored.
	 */
	private boolean haveSimilarName(File f, String name) {
		for (UpdateFile u : toUpdate) {
			if (u.name.equalsIgnoreCase(f.getName())) {
				return false;
			}
		}
		try {
			if (isMod(f, "mcbClient"))
				return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSimilar(f.getName(), name);
	}

	@SuppressWarnings("unused")
	protected void installPacks() throws MalformedURLException, Exception {
		boolean hasPacks = false;
		for (UpdateFile tu : toUpdate) {
			if (tu.folder.equalsIgnoreCase("flan"))
				hasPacks = true;
		}
		if (!hasPacks)
			return;
		String folder = base + "/downloading/";
		File targ = new File(base + "/flan/");
		File rem = new File(base + "/flan/removed/");
		boolean found;
		if (!targ.exists())
			targ.mkdirs();
		if (!rem.exists())
			rem.mkdirs();
		for (File f : targ.listFiles()) {
			if (f.isFile()) {
				String checksum = getChecksum(f);
				found = false;
				for (UpdateFile updateFile : files) {
					if (updateFile.checksum.equalsIgnoreCase(checksum)) {
						found = true;
						break;
					}
				}
				if (!found) {
					File removedFile = new File(rem.getAbsolutePath() + "/" + f.getName());
					Files.copy(f, removedFile);
					f.delete();
					System.out.println("Removed old content pack " + f.getName());
				}
			}
		}
		for (UpdateFile file : toUpdate) {
			if (!file.folder.equalsIgnoreCase("flan"))
				continue;
			File f = new File(folder + file.name);
			File target = new File(targ.getAbsolutePath() + "/" + file.name);
			copyFile(f, target);
			f.delete();
			System.out.println("Installed content pack " + target.getName());
		}
	}

	/**
	 * Fetches every toUpdate entry, mods included, to downloading/<folder>/<name>, replacing any
	 * earlier copy and showing a counter such as Downloading file 2/5 for 1200000 ms.
	 */
	protected void downloadPacks() throws MalformedURLException, Exception {
		String folder = base + "/downloading/";
		File fold = new File(folder);
		String url;
		File f, fileDir;
		fold.mkdirs();
		int i = 0;
		for (UpdateFile file : toUpdate) {
			displayMessage("Downloading file " + (++i) + "/" + toUpdate.size(), 1200000);
			f = new File(folder + file.folder + "/" + file.name);
			// the names come from the update list: a file outside the download folder is refused
			if (!f.getCanonicalPath().startsWith(fold.getCanonicalPath() + File.separator))
				throw new UpdaterException("Invalid file in the update list: " + file.folder + "/" + file.name);
			fileDir = new File(folder + file.folder);
			fileDir.mkdirs();
			if (f.exists())
				f.delete();
			// over HTTPS like the updater tool: mods and content packs are run by the game
			url = "https://dl.gameupdates.example/updater/" + file.name;
			downloadFile(f.getAbsolutePath(), url);
		}
	}

	/**
	 * Copies the URL's response to filename in 1024-byte chunks, creating or overwriting it; the
	 * progress text keeps the last 30 characters of the path, and both streams are closed even
	 * when the copy fails.
	 */
	public void downloadFile(String filename, String urlString) throws MalformedURLException, Exception {
		setProgress(
				"downloading file " + (filename.length() > 30 ? filename.substring(filename.length() - 30) : filename));
		System.out.println("Downloading " + filename + " from " + urlString);
		BufferedInputStream in = null;
		FileOutputStream fout = null;
		try {
			in = new BufferedInputStream(new URL(urlString).openStream());
			fout = new FileOutputStream(filename);
			final byte data[] = new byte[1024];
			int count;
			while ((count = in.read(data, 0, 1024)) != -1) {
				fout.write(data, 0, count);
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (fout != null) {
				fout.close();
			}
		}
	}

	/**
	 * Counts shared characters, each up to the smaller of its two frequencies, and divides by the
	 * longer length; above 0.75 is similar. For abcd against abce, 3 of 4 gives exactly 0.75,
	 * which is not similar.
	 */
	public static boolean isSimilar(String s, String compareStr) {
		final float THRESHOLD = .75f;
		Map<Character, Integer> compareStrMap = generateCharMap(compareStr);
		Set<Character> charSet = compareStrMap.keySet();
		int similarChars = 0;
		int totalStrChars = s.length();

		if (totalStrChars < compareStr.length()) {
			totalStrChars = compareStr.length();
		}

		for (Character character : charSet) {
			char currentChar = character.charValue();
			Integer currentCountStrMap = generateCharMap(s).get(currentChar);
			if (currentCountStrMap != null) {
				Integer currentCountCompareStrMap = compareStrMap.get(currentChar);
				if (currentCountCompareStrMap.intValue() >= currentCountStrMap.intValue()) {
					similarChars += currentCountStrMap.intValue();
				} else {
					similarChars += currentCountCompareStrMap.intValue();
				}
			}
		}

		float thisThreshold = (float) similarChars / (float) totalStrChars;
		if (thisThreshold > THRESHOLD)
			return true;
		return false;
	}

	/**
	 * Counts each character's occurrences, so aab gives a=2 and b=1.
	 */
	private static Map<Character, Integer> generateCharMap(String str) {
		Map<Character, Integer> map = new HashMap<Character, Integer>();

		for (char c : str.toCharArray()) {
			Integer count = map.get(c);
			if (count == null) {
				map.put(Character.valueOf(c), Integer.valueOf(1));
			} else {
				map.put(Character.valueOf(c), Integer.valueOf(count.intValue() + 1));
			}
		}

		return map;
	}

}
