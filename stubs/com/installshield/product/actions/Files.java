// Stand-in for the installer host: a product bean that copies its source files into the install location.
package com.installshield.product.actions;

import com.installshield.archive.index.ArchiveIndexAccessor;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;

public class Files extends ProductBean {
	private File[] sources = new File[0];

	public File[] getSources() {
		return sources;
	}

	public void setSources(File[] sources) {
		this.sources = sources;
	}

	public void install(ProductActionSupport support) throws ProductException {
		copy(support, false);
	}

	public void replace(ProductAction action, ProductActionSupport support) throws ProductException {
		copy(support, true);
	}

	/** Each file goes to a temporary file beside its target, then is moved with the file service. */
	private void copy(ProductActionSupport support, boolean replace) throws ProductException {
		try {
			FileService fileService = (FileService) getService("fileService");
			File directory = new File(resolveString("$P(absoluteInstallLocation)"));
			directory.mkdirs();
			for (File source : sources) {
				String target = new File(directory, source.getName()).getPath();
				if (new File(target).exists()) {
					if (replace) {
						overwritingFileDuringReplace(target, 0, null, 0, support);
					} else {
						overwritingFileDuringInstall(target, 0, null, 0, support);
					}
				}
				File temporary = File.createTempFile(source.getName(), ".tmp", directory);
				java.nio.file.Files.copy(source.toPath(), temporary.toPath(), StandardCopyOption.REPLACE_EXISTING);
				moveFileWithFileService(target, temporary, new MutableOperationState(), fileService, null, 0, support);
				if (replace) {
					wroteFileDuringReplace(target, false);
				} else {
					wroteFileDuringInstall(target, false);
				}
			}
		} catch (IOException | ServiceException e) {
			throw new ProductException(e.toString());
		}
	}

	public void uninstall(ProductActionSupport support) throws ProductException {
		File directory = new File(resolveString("$P(absoluteInstallLocation)"));
		for (File source : sources) {
			String target = new File(directory, source.getName()).getPath();
			deletingFileDuringUninstall(target);
			new File(target).delete();
		}
	}

	protected void moveFileWithFileService(String fileName, File source, MutableOperationState state, FileService fileService,
			ArchiveIndexAccessor aia, int mode, ProductActionSupport support) throws IOException, ServiceException {
		fileService.moveFile(fileName, source.getAbsolutePath(), true);
	}

	protected void overwritingFileDuringInstall(String file, int fileMode, ArchiveIndexAccessor aia, int archiveIndex, ProductActionSupport support) {
	}

	protected void overwritingFileDuringReplace(String file, int fileMode, ArchiveIndexAccessor aia, int archiveIndex, ProductActionSupport support) {
	}

	protected void wroteFileDuringInstall(String file, boolean mustRestart) {
	}

	protected void wroteFileDuringReplace(String file, boolean mustRestart) {
	}

	protected void deletingFileDuringUninstall(String file) {
	}
}
