// Stand-in for the installer host: the file service.
package com.installshield.wizard.service.file;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class FileService {
	/** Moves source to target now and returns 0, or returns 1 and leaves the move pending when the target is in use. */
	public int moveFile(String target, String source, boolean overwrite) throws ServiceException {
		try {
			if (inUse(Paths.get(target))) {
				return 1;
			}
			Files.move(Paths.get(source), Paths.get(target), StandardCopyOption.REPLACE_EXISTING);
			return 0;
		} catch (IOException e) {
			throw new ServiceException(e.toString());
		}
	}

	private static boolean inUse(Path target) throws IOException {
		if (!Files.exists(target)) {
			return false;
		}
		try (FileChannel channel = FileChannel.open(target, StandardOpenOption.WRITE)) {
			return channel.tryLock() == null;
		} catch (OverlappingFileLockException e) {
			return true;
		}
	}
}
