/*
 * Keeps an application library on disk and moves its items in and out. The library is a directory
 * holding four things: an index.xml whose root has one child element per item UUID, a UserDefined
 * folder with one folder per UUID (a zipped .libbog plus an optional Px folder), a
 * CommonObjects/Attachments folder, and a Standard.jar. Every query parses index.xml again through
 * getIndexFileOrd, and every update edits the parsed XElem tree and writes the whole tree back.
 * The index and the UUID folders therefore change together. Versions are chained by BaseUUID
 * attributes and versionUUIDs lists, and getBaseUUID maps any UUID to its base. Jars with
 * Standard/, CommonObjects/Attachments/ and index.xml entries carry items between libraries,
 * staged through tempIndex files and a Standard1.jar.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.file.types.bog.BBogFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

import javax.baja.agent.BPxView;
import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.io.BogDecoder;
import javax.baja.io.BogEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.space.BComponentSpace;
import javax.baja.space.BSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.ui.file.BDirectoryChooser;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.list.BList;
import javax.baja.util.Array;
import javax.baja.util.BFolder;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.Lexicon;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 * A plain BObject rather than a component; all of its state is the two ord strings and one staging
 * bog, so each instance addresses exactly one library directory.
 */
public class BAppLibrary extends BObject {
   /**
    * Assigned in the static block through Sys.loadType; getType returns it, and its module
    * supplies the vendor version and module name written into indexes and jars.
    */
   public static final Type TYPE;
   /**
    * Shared with BUtilityClass; getBogs uses it only to look up the attribute name stored under
    * the BrandString key.
    */
   private static final Lexicon lx;
   /**
    * Set by exportLogicToJar when it exports for the StandardApps module; exportToJar then copies
    * its bytes into the jar, closes it and deletes it, both on success and in its catch block.
    */
   BBogFile tempStdBogFile;
   /**
    * Ord string of the library directory itself; paths are formed by appending segments that begin
    * with '/', such as "/index.xml" or "/UserDefined/" + uuid.
    */
   private String sLibPathOrd;
   /**
    * Ord string of the directory that contains libraries; getLibraries(null) lists it and
    * createNewLibrary creates new libraries inside it.
    */
   private String sLibParentPathOrd;

   public Type getType() {
      return TYPE;
   }

   /**
    * Decodes UserDefined/<uuid>/<name>.libbog and reports true only when the item stored there has
    * a null or empty component list; a missing file, a failed decode or a wrong cast leaves the
    * result false.
    */
   public boolean isExistingItemEmpty(BILibItem appLogic) {
      String uuid = appLogic.getUUID();
      String appName = appLogic.getItemName();
      boolean existingAppFileEmpty = false;
      BIFile bogApps = null;
      try {
         bogApps = (BIFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid + '/' + appName + ".libbog").get();
         // The decoded document root is a folder whose child slot named after the item holds the
         // item itself; the bookmarks that handleAttachments adds sit beside it.
         BComponent[] libItem = ((BILibItem)((BFolder)(new BogDecoder(bogApps)).decodeDocument()).get(appName)).getItemComponents();
         if (libItem == null || libItem.length == 0) {
            existingAppFileEmpty = true;
         }
      } catch (Exception e) {
      }

      return existingAppFileEmpty;
   }

   /**
    * Takes the last path segment of sLibPathOrd as the library name and builds the skeleton again
    * under sLibParentPathOrd, so both fields must already point at the same tree.
    */
   public boolean createSelectedLibrary() {
      String libName = BOrd.make(this.sLibPathOrd).resolve().getFilePath().getName();
      return this.createNewLibrary(libName);
   }

   /**
    * Creates the library folder, its UserDefined and CommonObjects/Attachments folders, an
    * index.xml and an empty Standard.jar; returns false on the first exception, and folders made
    * before that point stay behind.
    */
   public boolean createNewLibrary(String libName) {
      try {
         BDirectory libPathDirectory = (BDirectory)BOrd.make(this.sLibParentPathOrd).get();
         BFileSpace libParentDirSpace = libPathDirectory.getFileSpace();
         String strPath = libPathDirectory.getFilePath().toString();
         // Keeps only the text after the last "file:", which is the path inside the file space;
         // for "local:|file:/libs" the result is "/libs".
         String strLibPathDir = strPath.substring(strPath.lastIndexOf("file:") + 5);
         FilePath appLogicFilePath = null;
         BDirectory libUserDirectoy;
         // A parent body ending in '^' already acts as a separator
         if (libPathDirectory.getFilePath().getBody().indexOf(94) + 1 == libPathDirectory.getFilePath().getBody().length()) {
            // Example: a parent body of "^" gives "^MyLib", while a parent "/libs" takes the else
            // branch and gives "/libs/MyLib".
            appLogicFilePath = new FilePath(strLibPathDir + libName);
            libUserDirectoy = libParentDirSpace.makeDir(appLogicFilePath);
         } else {
            appLogicFilePath = new FilePath(strLibPathDir + '/' + libName);
            libUserDirectoy = libParentDirSpace.makeDir(appLogicFilePath);
         }

         BFileSpace libFileSpace = libUserDirectoy.getFileSpace();
         String strLibPathUserDir = libUserDirectoy.getFilePath().toString();
         String strLocalPathOfUserLib = strLibPathUserDir.substring(strLibPathUserDir.lastIndexOf("file:") + 5);
         // validateLib rejects a library that lacks UserDefined, CommonObjects/Attachments or
         // index.xml, so all three must be created here or getLibraries will never list the new
         // library.
         libFileSpace.makeDir(new FilePath(strLocalPathOfUserLib + "/UserDefined"));
         libFileSpace.makeDir(new FilePath(strLocalPathOfUserLib + "/CommonObjects/Attachments"));
         BIFile indexFile = libFileSpace.makeFile(new FilePath(strLocalPathOfUserLib + "/index.xml"));
         libFileSpace.makeFile(new FilePath(strLocalPathOfUserLib + "/Standard.jar"));
         OutputStream out = indexFile.getOutputStream();
         String libVersion = TYPE.getModule().getVendorVersion().toString();
         // The root element must be named "index" for validateLib; the v attribute is what
         // getLibType returns, and the tool version is the module's vendor version.
         String libData = "<index v=\"ApplicationLibrary\" ToolVersion=\"" + libVersion + "\"/>";
         out.write(libData.getBytes());
         out.close();
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Writes a copy of the item to UserDefined/<uuid>/<name>.libbog and returns the item decoded
    * back from that file, already started and marked loaded; returns null on any failure.
    */
   private final BILibItem createItemInLibrary(BILibItem libItem) {
      try {
         String uuid = libItem.getUUID();
         BDirectory libPathDirectory = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
         BFileSpace libDirSpace = libPathDirectory.getFileSpace();
         String strPath = libPathDirectory.getFilePath().toString();
         String strLibPathDir = strPath.substring(strPath.lastIndexOf("file:") + 5);
         // makeFile on the UUID path gives the item's own folder; the file name is the raw item
         // name, and getItemBogFileName later rebuilds the same path from the index's n attribute.
         BIFile saveToAppFile = libDirSpace.makeFile(new FilePath(strLibPathDir + '/' + uuid + '/' + libItem.getItemName() + ".libbog"));
         BLibBogFile bogNewUserApplication = new BLibBogFile(saveToAppFile.getStore());
         BogEncoder dataOut = new BogEncoder(bogNewUserApplication.getOutputStream());
         // Transient slots are encoded too, and the output is zipped, matching the other writers
         // of .libbog files in this class.
         dataOut.setEncodeTransients(true);
         dataOut.setZipped(true);
         BComponent originalApp = (BComponent)libItem;

         // Descend while the item only wraps a single child item with the same UUID
         Object[] children = null;
         // Example: if item A (UUID X) has exactly one BILibItem child B, also with UUID X, the
         // copy is taken from B. The loop stops on zero or several children or on a child with
         // another UUID.
         do {
            if (children != null) {
               originalApp = (BComponent)children[0];
            }

            children = originalApp.getChildren(Class.forName("com.honeywell.honeywellSLATE.library.BILibItem"));
         } while(children.length == 1 && ((BILibItem)children[0]).getUUID().compareTo(((BILibItem)originalApp).getUUID()) == 0);

         // Flags are cleared on the caller's item before the copy, so the copied tree carries
         // cleared flags as well.
         libItem.setModifiedFlag(0);
         if (libItem instanceof BIApplication) {
            ((BIApplication)libItem).resetNIModifiedFlag(null);
         }

         // The Mark copy is made inside a throwaway component space rooted at a scratch folder.
         // removeAll then detaches the copy, so it has no parent and can be added to the
         // BLibFolder below.
         BUnrestrictedFolder scratchFolder = new BUnrestrictedFolder();
         BComponentSpace compSpace = new BComponentSpace("foo", null, BOrd.make("foo:"));
         compSpace.setRootComponent(scratchFolder);
         Mark appMark = new Mark(originalApp, "a1");
         appMark.copyTo(scratchFolder, null);
         BILibItem newApp = (BILibItem)scratchFolder.get("a1");
         scratchFolder.removeAll();
         newApp.setModifiedFlag(0);
         if (newApp instanceof BIApplication) {
            ((BIApplication)newApp).resetNIModifiedFlag(null);
         }

         // Metadata is taken from the caller's item, not from the descended component, so name,
         // version, vendor, attachments and description survive the descent; item type 2 is
         // stamped on every stored copy.
         newApp.setItemName(libItem.getItemName());
         newApp.setVersion(libItem.getVersion());
         newApp.setVendor(libItem.getVendor());
         newApp.setAttachments(libItem.getAttachments());
         newApp.setDescription(libItem.getDescription());
         newApp.setItemType(2);
         // Adding the copy to a BLibFolder first matters: handleAttachments reuses the item's
         // parent as the folder to fill with bookmarks, instead of making a new one.
         BLibFolder bFolder = new BLibFolder();
         bFolder.add(SlotPath.escape(libItem.getItemName()), (BValue)newApp);
         newApp.setAttachments(libItem.getAttachments());
         // Copies the attachments into CommonObjects/Attachments and returns the folder, now
         // holding the item plus one bookmark per attachment; that folder is the document encoded
         // next.
         BLibFolder appFolder = this.handleAttachments(newApp);
         dataOut.encodeDocument(appFolder);
         dataOut.close();
         // Reading the nav children of the newly written bog decodes it again; the first child is
         // the stored item.
         BILibItem iApp = (BILibItem)bogNewUserApplication.getNavChildren()[0];
         // BSBusWallModule items are left unstarted; every other item is started before its flags
         // are reset.
         if (!(iApp instanceof BSBusWallModule)) {
            ((BComponent)iApp).start();
         }

         iApp.setLoaded(true);
         iApp.setModifiedFlag(0);
         if (iApp instanceof BIApplication) {
            ((BIApplication)iApp).resetNIModifiedFlag(null);
         }

         // Saves the bog again so the loaded state and cleared flags set after decoding reach the
         // file.
         bogNewUserApplication.save(true);
         return iApp;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Compares the folder names of the valid libraries under the parent with libName,
    * case-sensitively; an exception from listing or resolving gives false.
    */
   public boolean isLibraryNameExist(String libName) {
      boolean nameAlreadyExists = false;

      try {
         BOrd[] libNames = this.getLibraries((String)null);

         for(int i = 0; i < libNames.length; ++i) {
            if (((BIFile)libNames[i].get()).getFileName().equals(libName)) {
               return true;
            }
         }
      } catch (Exception e) {
         nameAlreadyExists = false;
      }

      return nameAlreadyExists;
   }

   /**
    * Folds the type into a group: 0 with 2, 1 with 6, and 3 alone. For any other value type stays
    * null, and the overload below then reports false, because getUniqueItemName returns the name
    * unchanged on failure or when no index entry exists.
    */
   public boolean isItemNameExist(String fileName, int ItemType) {
      int[] type = null;
      switch(ItemType) {
      case 0:
      case 2:
         type = new int[2];
         type[0] = 0;
         type[1] = 2;
         break;
      case 1:
      case 6:
         type = new int[2];
         type[0] = 1;
         type[1] = 6;
         break;
      case 3:
         type = new int[1];
         type[0] = 3;
      }

      return this.isItemNameExist(fileName, type);
   }

   /**
    * The name counts as taken when getUniqueItemName had to change it; it returns the input on a
    * free name and on any failure, so both cases read as not existing.
    */
   public boolean isItemNameExist(String fileName, int[] ItemType) {
      String uniqueName = this.getUniqueItemName(fileName, ItemType, 0);
      if (uniqueName.equalsIgnoreCase(fileName)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * A UUID exists when the index root has a child element with that name; an unreadable index
    * gives false.
    */
   public boolean isUUIDExist(String uuid) {
      boolean isExist = false;
      BIFile indexFile = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         InputStream indexInputStream = indexFile.getInputStream();
         XParser parser = XParser.make(indexInputStream);
         XElem root = parser.parse();
         XElem uuidElem = root.elem(uuid);
         if (uuidElem != null) {
            return true;
         }

         return false;
      } catch (Exception e) {
         return isExist;
      }
   }

   /**
    * Returns one more than the highest version in the chain. Example: base version 1 with
    * versionUUIDs listing items of versions 2 and 3 gives "4". A null UUID, an unknown base or a
    * non-numeric version gives null.
    */
   public String getNewVersion(String uuid) {
      try {
         InputStream indexInputStream = null;
         if (uuid == null) {
            return null;
         } else {
            BOrd indexOrd = this.getIndexFileOrd();
            BIFile indexFile = (BIFile)indexOrd.get();
            indexInputStream = indexFile.getInputStream();
            XParser parser = XParser.make(indexInputStream);
            XElem root = parser.parse();
            // Any version UUID is first mapped to its base, so the result is the same whichever
            // member of the chain is passed.
            XElem baseUUIDElem = root.elem(this.getBaseUUID(uuid));
            int maxVersion = Integer.parseInt(baseUUIDElem.get("version"));
            XElem baseUUIDElemContain = baseUUIDElem.elem("versionUUIDs");
            XElem[] uuids = baseUUIDElemContain.elems();
            if (uuids != null) {
               int i = 0;

               while(true) {
                  if (i >= uuids.length) {
                     break;
                  }

                  // Each versionUUIDs child holds only a UUID attribute; its version is read from
                  // that UUID's own root element.
                  int tmp = Integer.parseInt(root.elem(uuids[i].get("UUID")).get("version"));
                  if (tmp > maxVersion) {
                     maxVersion = tmp;
                  }

                  ++i;
               }
            }

            return String.valueOf(maxVersion + 1);
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Finds the UUID in the same chain whose version attribute equals version, ignoring case; the
    * base is checked first, then the versionUUIDs list in order, and no match gives null.
    */
   public String getRelatedUUID(String uuid, String version) {
      try {
         InputStream indexInputStream = null;
         if (uuid == null) {
            return null;
         } else {
            BOrd indexOrd = this.getIndexFileOrd();
            BIFile indexFile = (BIFile)indexOrd.get();
            indexInputStream = indexFile.getInputStream();
            XParser parser = XParser.make(indexInputStream);
            XElem root = parser.parse();
            String baseUUID = this.getBaseUUID(uuid);
            XElem baseUUIDElem = root.elem(baseUUID);
            if (baseUUIDElem.get("version").equalsIgnoreCase(version)) {
               return baseUUID;
            } else {
               XElem baseUUIDElemContain = baseUUIDElem.elem("versionUUIDs");
               XElem[] uuids = baseUUIDElemContain.elems();
               if (uuids != null) {
                  for(int i = 0; i < uuids.length; ++i) {
                     String newUUID = uuids[i].get("UUID");
                     XElem newUUIDElem = root.elem(newUUID);
                     if (newUUIDElem.get("version").equalsIgnoreCase(version)) {
                        return newUUID;
                     }
                  }

                  return null;
               } else {
                  return null;
               }
            }
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Lists the versions of the whole chain, base first and then in versionUUIDs order; trim
    * returns a String array sized to the entries added.
    */
   public String[] getAllAvailableVersions(String uuid) {
      try {
         InputStream indexInputStream = null;
         Array allVersions = new Array(Class.forName("java.lang.String"));
         if (uuid == null) {
            return null;
         } else {
            BOrd indexOrd = this.getIndexFileOrd();
            BIFile indexFile = (BIFile)indexOrd.get();
            indexInputStream = indexFile.getInputStream();
            XParser parser = XParser.make(indexInputStream);
            XElem root = parser.parse();
            String baseUUID = this.getBaseUUID(uuid);
            XElem baseUUIDElem = root.elem(baseUUID);
            allVersions.add(baseUUIDElem.get("version"));
            XElem baseUUIDElemContain = baseUUIDElem.elem("versionUUIDs");
            XElem[] uuids = baseUUIDElemContain.elems();
            if (uuids != null) {
               for(int i = 0; i < uuids.length; ++i) {
                  XElem newUUIDElem = root.elem(uuids[i].get("UUID"));
                  allVersions.add(newUUIDElem.get("version"));
               }
            }

            return (String[])allVersions.trim();
         }
      } catch (Exception e) {
         return null;
      }
   }

   public BOrd getIndexFileOrd() {
      return BOrd.make(this.sLibPathOrd + "/index.xml");
   }

   /**
    * Adds an index element named after the item's UUID and, when baseUUID names an existing
    * non-ReadOnly entry, links the new UUID into that base's versionUUIDs. Returns the UUID, or
    * null without writing when any step throws.
    */
   private final String updateNewLogicInIndex(BILibItem appLogic, String baseUUID) {
      String name = appLogic.getItemName();

      try {
         String uuid = appLogic.getUUID();
         BIFile indexFile = null;
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         InputStream indexInputStream = indexFile.getInputStream();
         XParser parser = XParser.make(indexInputStream);
         XElem root = parser.parse();
         // A ReadOnly base cannot own versions, so the item becomes a new base
         if (root.elem(baseUUID) != null && root.elem(baseUUID).get("type").compareTo("ReadOnly") == 0) {
            baseUUID = "";
         }

         XElem content;
         if (baseUUID != null && baseUUID.compareToIgnoreCase("") != 0) {
            // A non-empty baseUUID with no element in the index makes content null, the next call
            // throws, and the catch returns null before anything is written.
            content = root.elem(baseUUID);
            XElem BaseUUIDElemContain = content.elem("versionUUIDs");
            XElem UUIDElemTmpn = new XElem("n");
            UUIDElemTmpn.addAttr("UUID", uuid);
            BaseUUIDElemContain.addContent(UUIDElemTmpn);
         } else {
            baseUUID = "";
         }

         content = new XElem(uuid);
         root.addContent(content);
         String filetype = "UserDefined";
         content.setName(uuid);
         content.addAttr("n", name);
         content.addAttr("version", appLogic.getVersion());
         // An empty BaseUUID is what getBaseUUID, getBogs and getItemBogsFromWorkarea read as
         // marking a base entry.
         content.addAttr("BaseUUID", baseUUID);
         content.addAttr("CRC", "");
         content.addAttr("type", filetype);
         int customAttr = appLogic.getCustomAttr();
         content.addAttr("customAttr", String.valueOf(customAttr));
         BINIFolder[] nifolders = null;
         // Applications record one attribute per network-interface folder, named by the folder and
         // holding its NI uuid; getItemDuringUpload can look items up by such attributes.
         if (appLogic instanceof BIApplication) {
            nifolders = ((BApplication)appLogic).getNIFolders();

            for(int i = 0; i < nifolders.length; ++i) {
               String attrName = nifolders[i].getIndexFileEntryNameForNIuuid();
               content.addAttr(attrName, nifolders[i].getNIuuid());
            }
         }

         // These child elements must exist: getNewVersion, getRelatedUUID, removeLogicFromIndex
         // and the workarea readers call elem("versionUUIDs").elems() without a null check.
         content.addContent(new XElem("contain"));
         content.addContent(new XElem("container"));
         content.addContent(new XElem("searchKeys"));
         content.addContent(new XElem("project"));
         content.addContent(new XElem("versionUUIDs"));
         indexOrd.toString().substring(indexOrd.toString().lastIndexOf(58) - 1);
         indexFile = (BIFile)indexOrd.get();
         // The whole parsed tree is written back over index.xml, so the parse, edit and write need
         // to stay together with no other index writer in between.
         XWriter xm = new XWriter(indexFile.getOutputStream());
         root.write(xm);
         xm.close();
         return uuid;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns the numeric customAttr of the UUID's entry, or -1 when the entry is absent, the
    * attribute is missing or not numeric, or the index cannot be read.
    */
   public int getCustomAttr(String uuid) {
      BIFile indexFile = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         XParser parser = XParser.make(indexFile.getInputStream());
         XElem tableRoot = parser.parse();
         XElem tableElem = tableRoot.elem(uuid);
         if (tableElem == null) {
            return -1;
         } else {
            return Integer.parseInt(tableElem.get("customAttr"));
         }
      } catch (Exception e) {
         return -1;
      }
   }

   /**
    * Collects the escaped names of all valid libraries and only on an exact match asks
    * BUniqueNameGenerator for the first free alternative; on any failure the requested name is
    * returned as it is.
    */
   public String getUniqueLibraryName(String name) {
      String fileName = "";

      try {
         boolean result = false;
         Array fileNames = new Array();
         BOrd[] libOrds = this.getLibraries((String)null);

         for(int i = 0; i < libOrds.length; ++i) {
            fileName = ((BIFile)libOrds[i].get()).getFileName();
            fileNames.add(SlotPath.escape(fileName));
            if (fileName.equals(name)) {
               result = true;
            }
         }

         if (result) {
            BUniqueNameGenerator generator = new BUniqueNameGenerator(false);
            Array finaluniquexml = generator.generateUniqueName(fileNames, name);
            fileName = (String)finaluniquexml.get(0);
         } else {
            fileName = name;
         }
      } catch (Exception e) {
         fileName = name;
      }

      return fileName;
   }

   /**
    * The bog is written before the index entry, so a failed write adds nothing to the index. The
    * entry uses an empty base, making the item a new chain. Index failures are swallowed, so the
    * UUID is still returned.
    */
   public String createNewLogic(String name, BILibItem libItem) {
      try {
         if (this.createItemInLibrary(libItem) == null) {
            return null;
         }

         this.updateNewLogicInIndex(libItem, "");
      } catch (Exception e) {
      }

      return libItem.getUUID();
   }

   /**
    * Items of type 0 are refused. The base UUID is resolved from the current UUID before
    * updateItemState runs, so the new index entry joins the chain the item came from. Only the bog
    * write decides the result.
    */
   public boolean saveAsNewVersion(BILibItem appLogic, String stationOrd) {
      try {
         if (appLogic.getItemType() == 0) {
            return false;
         } else {
            String bogLogicUUID = appLogic.getUUID();
            String ParentUUID = this.getBaseUUID(bogLogicUUID);
            appLogic.updateItemState();
            this.updateNewLogicInIndex(appLogic, ParentUUID);
            if (stationOrd != null) {
               this.savePxInformation(appLogic, stationOrd);
            }

            BILibItem newAppLogic = this.createItemInLibrary(appLogic);
            return newAppLogic != null;
         }
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Handles the item itself first and then every descendant BILibItem, so nested items' Px views
    * are copied and repointed as well.
    */
   public void savePxInformation(BILibItem appLogic, String stationOrd) {
      BComponent originalApp = (BComponent)appLogic;
      this.savePxInformationAbs(appLogic, stationOrd);
      BComponent[] allAppLogics = BUtilityClass.getAllChildComponentOfInstance(originalApp, BILibItem.TYPE);

      for(int i = 0; i < allAppLogics.length; ++i) {
         this.savePxInformationAbs((BILibItem)allAppLogics[i], stationOrd);
      }

   }

   /**
    * For each BPxView child, copies the Px file from the station into the library and repoints the
    * view there; anything that is not a BComponent is ignored.
    */
   private final void savePxInformationAbs(BILibItem appLogic, String stationOrd) {
      BComponent libItemComp;
      if (appLogic instanceof BComponent) {
         libItemComp = (BComponent)appLogic;
      } else {
         return;
      }

      try {
         BPxView[] pxViewComps = (BPxView[])libItemComp.getChildren(Class.forName("javax.baja.agent.BPxView"));

         for(int i = 0; i < pxViewComps.length; ++i) {
            try {
               BOrd pxFileOrd = pxViewComps[i].getPxFile();
               // The station ord is used as a prefix: for "ip:host|" the Px ord "file:^px/a.px"
               // becomes "ip:host|fox:|file:^px/a.px".
               BIFile stationPxFile = (BIFile)BOrd.make(stationOrd + "fox:|" + pxFileOrd.toString()).get();
               BIFile userDefinedPath = (BIFile)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
               BFileSpace libdirSpace = userDefinedPath.getFileSpace();
               String strPath = userDefinedPath.getFilePath().toString();
               String strLibPath = strPath.substring(strPath.indexOf("file:") + 5);
               // Uses the UUID of the outermost library item, so nested items store their Px files
               // under the root item's UUID folder, which is where exportLogicToJar looks for
               // them.
               String uuid = BUtilityClass.getRootLibItem(appLogic).getUUID();
               libdirSpace.makeFile(new FilePath(strLibPath + '/' + uuid + "/Px/" + stationPxFile.getFileName())).write(stationPxFile.read());
               BOrd pxByModuleLib = BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid + "/Px/" + stationPxFile.getFileName());
               // A failure for one view is caught inside the loop, so the remaining views are
               // still processed.
               pxViewComps[i].setPxFile(pxByModuleLib);
            } catch (Exception e) {
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * Cuts the path before the last "UserDefined" and the separator before it:
    * "local:|file:/libs/A/UserDefined/x" gives "local:|file:/libs/A". Without "UserDefined" the
    * substring throws and null is returned.
    */
   public static String getLibPathFromAbsPath(String absPath) {
      String libPath = null;

      try {
         libPath = absPath.substring(0, absPath.lastIndexOf("UserDefined") - 1);
      } catch (Exception e) {
      }

      return libPath;
   }

   public String getUniqueItemName(String fileName, int ItemType) {
      return this.getUniqueItemName(fileName, ItemType, 0);
   }

   /**
    * Same type grouping as isItemNameExist(String, int); maxLength is handed to the name
    * generator, and 0 is what the two-argument overload passes.
    */
   public String getUniqueItemName(String fileName, int ItemType, int maxLength) {
      int[] type = null;
      switch(ItemType) {
      case 0:
      case 2:
         type = new int[2];
         type[0] = 0;
         type[1] = 2;
         break;
      case 1:
      case 6:
         type = new int[2];
         type[0] = 1;
         type[1] = 6;
         break;
      case 3:
         type = new int[1];
         type[0] = 3;
      }

      return this.getUniqueItemName(fileName, type, maxLength);
   }

   /**
    * Names are compared only among index entries whose customAttr is in ItemType, ignoring case.
    * The generator gets the escaped names but is called only on a match. Any parse or lookup
    * failure returns fileName.
    */
   public String getUniqueItemName(String fileName, int[] ItemType, int maxLength) {
      XParser xm = null;

      try {
         Array fileNames = new Array();
         BIFile indexFile = (BIFile)this.getIndexFileOrd().get();
         InputStream indexStream = indexFile.getInputStream();
         xm = XParser.make(indexStream);
         XElem maintag = xm.parse();
         XElem[] Tableentries = maintag.elems();
         boolean result = false;

         for(int i = 0; i < Tableentries.length; ++i) {
            boolean itemTypeMatched = false;

            for(int j = 0; j < ItemType.length; ++j) {
               // An entry whose customAttr is missing or not a number makes parseInt throw, which
               // ends the whole scan through the catch below.
               if (Integer.parseInt(Tableentries[i].get("customAttr")) == ItemType[j]) {
                  itemTypeMatched = true;
                  break;
               }
            }

            if (itemTypeMatched) {
               fileNames.add(SlotPath.escape(Tableentries[i].get("n")));
               if (Tableentries[i].get("n").compareToIgnoreCase(fileName) == 0) {
                  result = true;
               }
            }
         }

         if (result) {
            BUniqueNameGenerator generator = new BUniqueNameGenerator(true);
            generator.setMaxLength(maxLength);
            Array finaluniquexml = generator.generateUniqueName(fileNames, fileName);
            return (String)finaluniquexml.get(0);
         } else {
            return fileName;
         }
      } catch (Exception e) {
         return fileName;
      }
   }

   /**
    * Stores the item as a brand new chain. NI modified flags are snapshotted first and restored
    * afterwards, because updateItemState and the copy can change them. The caller's item is then
    * marked with modified flag 1.
    */
   public boolean saveAsNewItem(BILibItem appLogic, String stationOrd) {
      BINIFolder[] oldNIFolders = null;

      try {
         if (appLogic instanceof BIApplication) {
            BINIFolder[] oldfolders = ((BIApplication)appLogic).getNIFolders();
            oldNIFolders = new BINIFolder[oldfolders.length];

            for(int i = 0; i < oldfolders.length; ++i) {
               // newCopy takes detached copies so the saved flags are not changed by what happens
               // to the live folders.
               oldNIFolders[i] = (BINIFolder)((BComponent)oldfolders[i]).newCopy();
            }
         }

         appLogic.updateItemState();
         if (stationOrd != null) {
            this.savePxInformation(appLogic, stationOrd);
         }

         BILibItem newAppLogic = this.createItemInLibrary(appLogic);
         if (newAppLogic == null) {
            return false;
         } else {
            // The index entry is made from the reloaded copy returned by createItemInLibrary, with
            // an empty base.
            this.updateNewLogicInIndex(newAppLogic, "");
            appLogic.setModifiedFlag(1);
            // Restore the NI modified flags saved before the copy
            if (oldNIFolders != null) {
               for(int i = 0; i < oldNIFolders.length; ++i) {
                  BINIFolder[] nifolders = ((BIApplication)appLogic).getNIFolders();

                  for(int j = 0; j < nifolders.length; ++j) {
                     // Folders are matched by type, and only the first folder of a type gets the
                     // saved flag.
                     if (oldNIFolders[i].getType().equals(nifolders[j].getType())) {
                        (nifolders[j]).setNIModifiedFlag((oldNIFolders[i]).getNIModifiedFlag());
                        break;
                     }
                  }
               }
            }

            return newAppLogic != null;
         }
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Returns 1 for a null or empty name, 2 when the name is taken within its type group, and 0
    * otherwise.
    */
   public int validateLogicName(String name, int itemType) {
      if (name != null && name.compareToIgnoreCase("") != 0) {
         return this.isItemNameExist(name, itemType) ? 2 : 0;
      } else {
         return 1;
      }
   }

   /**
    * Returns 1 for a null or empty UUID, 2 when the index already has it, and 0 otherwise.
    */
   public int validateUUID(String uuid) {
      if (uuid != null && uuid.compareToIgnoreCase("") != 0) {
         return this.isUUIDExist(uuid) ? 2 : 0;
      } else {
         return 1;
      }
   }

   /**
    * Shows a directory chooser rooted at the local file system, or at the station's file space
    * when the shell's profile is a web profile. A null shell leaves the chooser null, so the call
    * throws and null is returned.
    */
   public static BOrd selectLibrary(BWbShell shell) {
      try {
         BWbProfile profile = null;
         BDirectoryChooser chooser = null;
         if (shell != null) {
            profile = shell.getProfile();
            chooser = BDirectoryChooser.make(shell);
         }

         String strRoot = null;
         BOrd ord = null;
         if (profile == null || !(profile instanceof BIWebProfile)) {
            strRoot = "local:|file:/";
            BFileSpace space = (BFileSpace)BOrd.make(strRoot).resolve().get();
            BSpace[] spaces = new BSpace[]{space};
            chooser.setSpaces(spaces);
            ord = chooser.show();
            return ord;
         } else {
            BOrd station = profile.getNavRootOrd();
            // The station's navigation root ord plus "|file:^" resolves to a file in the station's
            // file space, whose space becomes the chooser's only root.
            BIFile spaces0 = (BIFile)BOrd.make(station.toString() + "|file:^").get();
            BSpace[] spaces1 = new BSpace[]{spaces0.getFileSpace()};
            chooser.setSpaces(spaces1);
            ord = chooser.show();
            return ord;
         }
      } catch (Exception e) {
         return null;
      }
   }

   public static BOrd selectFile(BWbShell shell, boolean openFlag) {
      return selectFile(shell, openFlag, (String)null);
   }

   /**
    * Loops until the chooser yields null or an ord that is not a directory; picking a directory
    * shows a message and opens the chooser again. Save mode neither creates the file nor asks
    * before overwriting.
    */
   public static BOrd selectFile(BWbShell shell, boolean openFlag, String dialogTitle) {
      BOrd path = null;

      try {
         while(true) {
            BWbProfile profile = null;
            if (shell != null) {
               profile = shell.getProfile();
            }

            BFileChooser chooser;
            if (openFlag) {
               chooser = BFileChooser.makeOpen(null);
            } else {
               chooser = BFileChooser.makeSave(null);
               chooser.setCreateFileOnSave(false);
               chooser.setConfirmOverwrite(false);
            }

            if (dialogTitle == null) {
               dialogTitle = "File chooser";
            }

            chooser.setTitle(dialogTitle);
            if (profile != null && profile instanceof BIWebProfile) {
               BOrd station = profile.getNavRootOrd();
               chooser.setCurrentDirectory(BOrd.make(station.toString() + "|file:^"));
            } else {
               chooser.setCurrentDirectory(BOrd.make("local:|file:/"));
            }

            try {
               path = chooser.show();
            } catch (Exception e) {
               // A chooser failure is turned into an empty ord, which is returned at once if
               // resolving it fails below.
               path = BOrd.make("");
            }

            if (path == null) {
               return path;
            }

            boolean resolveFailed = false;

            BObject target = null;
            try {
               target = path.get();
            } catch (Exception e) {
               resolveFailed = true;
            }

            // Returns the ord when it cannot be resolved, so a name that does not resolve is still
            // handed back. It also returns when the ord resolves to a java.io.File that is a file
            // or to a BIFile that is not a directory.
            if (resolveFailed || target != null && (Object)target instanceof File && ((File)(Object)target).isFile() || target instanceof BIFile && !((BIFile)target).isDirectory()) {
               return path;
            }

            path = null;
            BDialog.message(shell, "Please select a file.");
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Lists the subdirectories of libPath, or of the parent directory when libPath is null, that
    * pass validateLib. Resolution failures are not caught here and reach the caller.
    */
   public BOrd[] getLibraries(String libPath) {
      String strLibPath = libPath;
      if (libPath == null) {
         strLibPath = this.sLibParentPathOrd;
      }

      BDirectory libDir = (BDirectory)BOrd.make(strLibPath).get();
      BIFile[] libs = libDir.listFiles();
      BList libsList = new BList();

      for(int i = 0; i < libs.length; ++i) {
         if (libs[i] instanceof BDirectory && this.validateLib(libs[i].getNavOrd().toString())) {
            libsList.addItem(libs[i].getNavOrd());
         }
      }

      BOrd[] fLibs = new BOrd[libsList.getItemCount()];

      for(int i = 0; i < libsList.getItemCount(); ++i) {
         fLibs[i] = (BOrd)libsList.getItem(i);
      }

      return fLibs;
   }

   /**
    * Returns the root v attribute of index.xml, which is "ApplicationLibrary" for libraries made
    * by createNewLibrary, or null when it cannot be read.
    */
   public String getLibType() {
      BDirectory directory = null;
      BFileSpace ftpfs = null;

      try {
         directory = (BDirectory)BOrd.make(this.sLibPathOrd).get();
         ftpfs = directory.getFileSpace();
         String strPath = directory.getFilePath().toString();
         String libPath = strPath.substring(strPath.lastIndexOf("file:") + 5);
         BIFile indexFile = ftpfs.makeFile(new FilePath(libPath + "/index.xml"));
         InputStream inStream = indexFile.getInputStream();
         XParser xm = XParser.make(inStream);
         XElem root = xm.parse();
         String LibType = root.get("v");
         inStream.close();
         return LibType;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * A directory counts as a library only when it has UserDefined, CommonObjects/Attachments and
    * index.xml and the index root element is named "index". A null ord checks this library.
    */
   public boolean validateLib(String ord) {
      if (ord == null) {
         ord = this.sLibPathOrd;
      }

      BDirectory directory = null;
      BFileSpace ftpfs = null;

      try {
         directory = (BDirectory)BOrd.make(ord).get();
         ftpfs = directory.getFileSpace();
         String strPath = directory.getFilePath().toString();
         String libPath = strPath.substring(strPath.lastIndexOf("file:") + 5);

         try {
            if (ftpfs.findFile(new FilePath(libPath + "/UserDefined")) == null) {
               return false;
            }

            if (ftpfs.findFile(new FilePath(libPath + "/CommonObjects/Attachments")) == null) {
               return false;
            }

            if (ftpfs.findFile(new FilePath(libPath + "/index.xml")) == null) {
               return false;
            }
         } catch (Exception e) {
            return false;
         }

         BIFile indexFile = ftpfs.makeFile(new FilePath(libPath + "/index.xml"));
         InputStream inStream = indexFile.getInputStream();
         XParser xm = XParser.make(inStream);
         XElem root = xm.parse();
         if (root.name().compareTo("index") != 0) {
            return false;
         } else {
            inStream.close();
            return true;
         }
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Scans the jar for a Standard*.libbog entry whose top-level elements mention this module's
    * name. The jar is the local file the ord resolves to. If the jar has no such entry, inStream
    * stays null and close throws a NullPointerException, which the catch throws again.
    */
   private final boolean validateJarForBrand(BOrd jarORD) {
      boolean isValid = false;
      InputStream inStream = null;
      BogDecoder bogDecoder = null;

      try {
         // The jar ord must resolve to a file that the local file system can map to a
         // java.io.File, because JarFile needs a real path.
         JarFile jarFile = new JarFile(BFileSystem.INSTANCE.pathToLocalFile(((BIFile)jarORD.get()).getFilePath()));
         Enumeration enumEntries = jarFile.entries();

         while(enumEntries.hasMoreElements()) {
            String item = enumEntries.nextElement().toString();
            JarEntry jarInsideEntry = jarFile.getJarEntry(item);
            String stdAppsName = jarInsideEntry.getName();
            // Only entries whose names contain both "Standard" and ".libbog", such as
            // "StandardApps.libbog", are parsed; the scan stops at the first one that matches the
            // module name.
            if (stdAppsName.indexOf("Standard") != -1 && stdAppsName.indexOf(".libbog") != -1) {
               inStream = jarFile.getInputStream(jarInsideEntry);
               bogDecoder = new BogDecoder(inStream);
               XElem root = bogDecoder.parse();
               XElem[] stdAppsName1 = root.elems();

               // The jar belongs to this brand when an item refers to this module
               for(int count = 0; count < stdAppsName1.length; ++count) {
                  // toString of an element includes its attributes and nested content, so the
                  // module name may appear anywhere in an item's encoded form.
                  String str = stdAppsName1[count].toString();
                  if (str.indexOf(TYPE.getModule().getModuleName()) != -1) {
                     isValid = true;
                     break;
                  }
               }

               if (isValid) {
                  break;
               }
            }
         }

         inStream.close();
         bogDecoder.close();
         return isValid;
      } catch (Exception e) {
         try {
            inStream.close();
            bogDecoder.close();
         } catch (IOException e1) {
         }

         return isValid;
      }
   }

   /**
    * Succeeds only when this library's own index parses and the jar has a top-level index whose
    * root v contains "Library". For example, "Library_Exported" from exportToJar passes, and so
    * does "ApplicationLibrary".
    */
   public boolean isJarValid(BOrd jarORD) {
      try {
         XParser.make(((BIFile)this.getIndexFileOrd().get()).getInputStream()).parse();
         JarInputStream jarInput = new JarInputStream(((BIFile)jarORD.get()).getInputStream());
         BDirectory dir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
         BFileSpace libdirSpace = dir.getFileSpace();
         String strPath = dir.getFilePath().toString();
         String strLibPath = strPath.substring(strPath.lastIndexOf("file:") + 5);

         for(JarEntry jarEntry = jarInput.getNextJarEntry(); jarEntry != null; jarEntry = jarInput.getNextJarEntry()) {
            String src = jarEntry.getName();
            if (src.indexOf("index.xml") != -1 && src.indexOf("CommonObjects") == -1) {
               libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex.xml"));
               // Parses straight from the jar stream, which at this point reads only the bytes of
               // the current entry.
               XElem parentElem = XParser.make(jarInput).parse();
               String aProperty = parentElem.get("v");
               if (aProperty.indexOf("Library") == -1) {
                  return false;
               }

               return true;
            }
         }

         jarInput.close();
         return false;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Returns -2 when the brand check fails, -1 when the jar has no index or a step throws, and
    * otherwise the number of Standard/ entries with relative names. Duplicates are reported
    * through the lists, and imported user-defined bogs are added to loadedBogs.
    */
   public int importFromJar(BOrd jarORD, BList duplicatesSkiped, BList duplicatesReplaced, BList duplicateReplacedRODataNamesConflict, ArrayList loadedBogs) {
      int keepSearchingStatus = 0;

      try {
         boolean validBrand = this.validateJarForBrand(jarORD);
         if (!validBrand) {
            return -2;
         }

         BIFile indexFile1 = (BIFile)this.getIndexFileOrd().get();
         XElem root1 = XParser.make(indexFile1.getInputStream()).parse();
         JarInputStream jarInput = new JarInputStream(((BIFile)jarORD.get()).getInputStream());
         BIFile tmpIndexFile = null;
         BDirectory dir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
         BFileSpace libdirSpace = dir.getFileSpace();
         String strPath = dir.getFilePath().toString();
         String strLibPath = strPath.substring(strPath.lastIndexOf("file:") + 5);
         JarOutputStream out2 = null;
         JarEntry Je = jarInput.getNextJarEntry();

         while(Je != null) {
            String src = Je.getName();
            // The jar's own index is the first entry whose name contains "index.xml" but not
            // "CommonObjects"; it is staged in UserDefined/tempIndex.xml so it can be parsed after
            // the jar stream moves on.
            if (src.indexOf("index.xml") != -1 && src.indexOf("CommonObjects") == -1) {
               tmpIndexFile = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex.xml"));
               XElem jarIndexElem = XParser.make(jarInput).parse();
               XWriter xm2 = new XWriter(tmpIndexFile.getOutputStream());
               jarIndexElem.write(xm2);
               xm2.close();
               break;
            }

            Je = jarInput.getNextJarEntry();
         }

         jarInput.close();
         if (tmpIndexFile == null) {
            return -1;
         }

         XElem tmpElem = XParser.make(tmpIndexFile.getInputStream()).parse();
         // The jar is opened again because JarInputStream reads forward only and the first pass
         // stopped at the index.
         jarInput = new JarInputStream(((BIFile)jarORD.get()).getInputStream());
         boolean stdAppSkipedCnt = false;
         XElem roXMLElem = null;

         for(Je = jarInput.getNextJarEntry(); Je != null; Je = jarInput.getNextJarEntry()) {
            String src = Je.getName();
            if (src.indexOf("CommonObjects/Attachments/") != -1) {
               // Attachment entries are written below the library's attachment folder under their
               // path after "Attachments/"; names that are absolute or contain ".." segments are
               // skipped.
               String LibPath = src.substring(src.indexOf("Attachments/") + 12);
               if (!isRelativeEntryName(LibPath)) {
                  continue;
               }

               String attachPath = ((BIFile)BOrd.make(this.sLibPathOrd + "/CommonObjects/Attachments").get()).getFilePath().toString();
               String attachLibPath = attachPath.substring(attachPath.lastIndexOf("file:") + 5);
               BIFile tmpJarFile = libdirSpace.makeFile(new FilePath(attachLibPath + '/' + LibPath));
               if (tmpJarFile != null) {
                  OutputStream out = tmpJarFile.getOutputStream();

                  int data;
                  while((data = jarInput.read()) != -1) {
                     out.write(data);
                  }

                  out.close();
               }
            } else if (src.indexOf("Standard/") != -1) {
               String LibPath = src.substring(src.indexOf("Standard/") + 9);
               if (!isRelativeEntryName(LibPath)) {
                  continue;
               }

               ++keepSearchingStatus;
               // The UUID is the text before the first '/': "Standard/abc/App.libbog" gives
               // LibPath "abc/App.libbog" and UUID "abc", which is then looked up in the jar's
               // index.
               String uuid = LibPath.substring(0, LibPath.indexOf(47));
               XElem jarItemElem = tmpElem.elem(uuid);
               String Je_selectedItemTypeAttr = jarItemElem.get("type");
               // isItemNameExist reads index.xml from disk, which is not written until the end, so
               // names are checked against the library as it was before the import.
               if (!this.isItemNameExist(jarItemElem.get("n"), Integer.parseInt(jarItemElem.get("customAttr")))) {
                  if (root1.elem(uuid) == null) {
                     // Only UserDefined items are written straight into UserDefined/<uuid>.
                     // ReadOnly items only raise the flag here and are merged into Standard.jar
                     // below.
                     if (Je_selectedItemTypeAttr.trim().compareTo("UserDefined") == 0) {
                        BDirectory userDefinedDir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
                        dir.getFileSpace();
                        String strPath1 = userDefinedDir.getFilePath().toString();
                        String strLibPath1 = strPath1.substring(strPath1.lastIndexOf("file:") + 5);
                        BIFile userDefinedJarFile = libdirSpace.makeFile(new FilePath(strLibPath1 + '/' + LibPath));
                        BIFile customJarFile = libdirSpace.makeFile(new FilePath(strLibPath + '/' + LibPath));
                        if (userDefinedJarFile != null) {
                           OutputStream out = customJarFile.getOutputStream();
                           OutputStream out1 = userDefinedJarFile.getOutputStream();

                           int data;
                           while((data = jarInput.read()) != -1) {
                              out.write(data);
                              out1.write(data);
                           }

                           out.close();
                           out1.close();
                        }

                        if (customJarFile instanceof BBogFile) {
                           BLibBogFile bogData = new BLibBogFile(customJarFile.getStore());
                           // Each imported bog is wrapped and its attachment and Px references are
                           // adjusted before the caller receives it through loadedBogs.
                           bogData.relatiwiseAttachmentsAndPx(true);
                           loadedBogs.add(bogData);
                        }
                     } else {
                        stdAppSkipedCnt = true;
                     }
                  } else {
                     // The jar's UUID is already in this library, so the jar name and the existing
                     // name are recorded as a replaced pair.
                     String existingName = root1.elem(uuid).get("n");
                     if (duplicatesReplaced.indexOfItem(jarItemElem.get("n") + " \"" + existingName + '"') == -1) {
                        duplicatesReplaced.addItem(jarItemElem.get("n"));
                        duplicateReplacedRODataNamesConflict.addItem(existingName);
                     }
                  }
               } else if (root1.elem(uuid) == null) {
                  // The name is taken but the UUID is new, so the item is reported as skipped; the
                  // list keeps each name once.
                  if (duplicatesSkiped.indexOfItem(jarItemElem.get("n")) == -1) {
                     duplicatesSkiped.addItem(jarItemElem.get("n"));
                  }
               } else {
                  String existingName = root1.elem(uuid).get("n");
                  if (duplicatesReplaced.indexOfItem(jarItemElem.get("n") + " \"" + existingName + '"') == -1) {
                     duplicatesReplaced.addItem(jarItemElem.get("n"));
                     duplicateReplacedRODataNamesConflict.addItem(existingName);
                  }
               }
            }
         }

         jarInput.close();
         BIFile tmpIndexFile1 = null;
         // ReadOnly items of the jar are merged into the library's Standard.jar
         if (stdAppSkipedCnt) {
            String libDirPath = ((BDirectory)BOrd.make(this.sLibPathOrd).get()).getFilePath().toString();
            String libLocalPath = libDirPath.substring(libDirPath.lastIndexOf("file:") + 5);
            BIFile StdAppsJarFile = libdirSpace.makeFile(new FilePath(libLocalPath + "/" + "Standard.jar"));
            JarInputStream stdAppInputStream = new JarInputStream(StdAppsJarFile.getInputStream());
            Je = stdAppInputStream.getNextJarEntry();

            while(Je != null) {
               String src = Je.getName();
               if (src.indexOf("index.xml") != -1 && src.indexOf("CommonObjects") == -1) {
                  tmpIndexFile1 = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex1.xml"));
                  XElem stdIndexElem = XParser.make(stdAppInputStream).parse();
                  XWriter xm2 = new XWriter(tmpIndexFile1.getOutputStream());
                  String curVersion = tmpElem.get("v");
                  // The jar index's v must contain "_Exported", otherwise substring throws and the
                  // import returns -1. Example: "Library_Exported" becomes "Library" on the
                  // Standard.jar index.
                  stdIndexElem.setAttr("v", curVersion.substring(0, curVersion.indexOf("_Exported")));
                  stdIndexElem.write(xm2);
                  xm2.close();
                  break;
               }

               Je = stdAppInputStream.getNextJarEntry();
            }

            stdAppInputStream.close();
            // If Standard.jar has no index yet, for example when createNewLibrary left it empty, a
            // minimal one is written with the same trimmed version.
            if (tmpIndexFile1 == null) {
               tmpIndexFile1 = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex1.xml"));
               OutputStream out1 = tmpIndexFile1.getOutputStream();
               String jarVersion = tmpElem.get("v");
               String curVersionOld = jarVersion.substring(0, jarVersion.indexOf("_Exported"));
               String idexdata = "<index v=\"" + curVersionOld + "\" />";
               out1.write(idexdata.getBytes());
               out1.close();
            }

            stdAppInputStream = new JarInputStream(((BIFile)BOrd.make(this.sLibPathOrd + "/Standard.jar").get()).getInputStream());
            // The new Standard.jar is built in UserDefined/Standard1.jar: all existing non-index
            // entries first, then the ReadOnly entries from the jar whose UUID and name are new;
            // index.xml is added last.
            BIFile tempJarFile = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "Standard1.jar"));
            out2 = new JarOutputStream(tempJarFile.getOutputStream());

            for(Je = stdAppInputStream.getNextJarEntry(); Je != null; Je = stdAppInputStream.getNextJarEntry()) {
               if (Je.getName().indexOf("index.xml") == -1) {
                  out2.putNextEntry(new JarEntry(Je.getName()));

                  int cardinalVal;
                  while((cardinalVal = stdAppInputStream.read()) != -1) {
                     out2.write(cardinalVal);
                  }

                  out2.closeEntry();
               }
            }

            stdAppInputStream.close();
            roXMLElem = XParser.make(tmpIndexFile1.getInputStream()).parse();
            jarInput = new JarInputStream(((BIFile)jarORD.get()).getInputStream());

            for(Je = jarInput.getNextJarEntry(); Je != null; Je = jarInput.getNextJarEntry()) {
               String src = Je.getName();
               if (src.indexOf("Standard/") != -1) {
                  String LibPath = src.substring(src.indexOf("Standard/") + 9);
                  String uuid = LibPath.substring(0, LibPath.indexOf(47));
                  XElem jarItemElem = tmpElem.elem(uuid);
                  String itemType = jarItemElem.get("type");
                  if (!this.isItemNameExist(jarItemElem.get("n"), Integer.parseInt(jarItemElem.get("customAttr"))) && root1.elem(uuid) == null && roXMLElem.elem(uuid) == null && itemType.trim().compareTo("ReadOnly") == 0) {
                     out2.putNextEntry(new JarEntry(Je.getName()));

                     int data;
                     while((data = jarInput.read()) != -1) {
                        out2.write(data);
                     }

                     out2.closeEntry();
                  }
               }
            }
         }

         XElem[] availableElementList = tmpElem.elems();

         for(int i = 0; i < availableElementList.length; ++i) {
            String ele_selectedItemTypeAttr1 = availableElementList[i].get("type");
            // roXMLElem is non-null only when the flag is set, so the flag test must come first;
            // only ReadOnly elements not already in Standard.jar's index and with a free name are
            // added.
            if (stdAppSkipedCnt && ele_selectedItemTypeAttr1.trim().compareTo("ReadOnly") == 0 && roXMLElem.elem(availableElementList[i].name()) == null && !this.isItemNameExist(availableElementList[i].get("n"), Integer.parseInt(availableElementList[i].get("customAttr")))) {
               roXMLElem.addContent(availableElementList[i].copy());
            }

            // Every jar element whose UUID is absent from the library index and whose name is free
            // is copied in, both user-defined and ReadOnly ones.
            if (root1.elem(availableElementList[i].name()) == null && !this.isItemNameExist(availableElementList[i].get("n"), Integer.parseInt(availableElementList[i].get("customAttr")))) {
               root1.addContent(availableElementList[i].copy());
            }
         }

         XWriter xm2 = new XWriter(indexFile1.getOutputStream());
         root1.write(xm2);
         xm2.close();
         if (stdAppSkipedCnt) {
            xm2 = new XWriter(tmpIndexFile1.getOutputStream());
            roXMLElem.write(xm2);
            xm2.close();
         }

         if (stdAppSkipedCnt) {
            out2.putNextEntry(new JarEntry("index.xml"));
            InputStream tmpIndexInStream = tmpIndexFile1.getInputStream();

            int data;
            while((data = tmpIndexInStream.read()) != -1) {
               out2.write(data);
            }

            out2.closeEntry();
            out2.close();
            BIFile jarfile = (BIFile)BOrd.make(this.sLibPathOrd + "/Standard.jar").get();
            BIFile newJarFile = (BIFile)BOrd.make(this.sLibPathOrd + "/UserDefined/Standard1.jar").get();
            // Standard.jar is replaced by copying the new bytes over it; the staging jar is then
            // deleted.
            jarfile.write(newJarFile.read());
            newJarFile.delete();
            return keepSearchingStatus;
         }

         return keepSearchingStatus;
      } catch (Exception e) {
         return -1;
      }
   }

   /**
    * Unpacks a non-exported jar into the library's workarea folder and replaces the matching index
    * elements with the jar's. Returns false when the jar is exported, has no index, or any step
    * throws.
    */
   private final boolean populateWAFromJar(BOrd jarORD) {
      try {
         JarInputStream jarInput = new JarInputStream(((BIFile)jarORD.get()).getInputStream());
         JarEntry Je = jarInput.getNextJarEntry();
         BIFile tmpIndexFile = null;
         BDirectory dir = (BDirectory)BOrd.make(this.sLibPathOrd + "/workarea").get();
         BFileSpace libdirSpace = dir.getFileSpace();
         String strPath = dir.getFilePath().toString();
         String strLibPath = strPath.substring(strPath.lastIndexOf("file:") + 5);

         while(Je != null) {
            String src = Je.getName();
            if (src.indexOf("index.xml") != -1 && src.indexOf("CommonObjects") == -1) {
               tmpIndexFile = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex.xml"));
               XElem jarIndexElem = XParser.make(jarInput).parse();
               // Exported jars, whose index v contains "_Exported", are refused with a dialog
               // before anything is written.
               if (jarIndexElem.get("v").indexOf("_Exported") != -1) {
                  BDialog.message(null, "Standard jar is of exported type.");
                  jarInput.close();
                  return false;
               }

               XParser.make(((BIFile)BOrd.make(this.sLibPathOrd + "/index.xml").get()).getInputStream()).parse();
               String curVersion = jarIndexElem.get("v");
               String oldVersion = jarIndexElem.get("v");
               if (oldVersion.compareTo(curVersion) != 0) {
                  BDialog.message(null, "Standard jar is not in proper format.");
                  jarInput.close();
                  return false;
               }

               XWriter xm2 = new XWriter(tmpIndexFile.getOutputStream());
               jarIndexElem.write(xm2);
               xm2.close();
               break;
            }

            Je = jarInput.getNextJarEntry();
         }

         jarInput.close();
         if (tmpIndexFile == null) {
            return false;
         }

         XElem tmpElem = XParser.make(tmpIndexFile.getInputStream()).parse();
         jarInput = new JarInputStream(((BIFile)jarORD.get()).getInputStream());

         for(Je = jarInput.getNextJarEntry(); Je != null; Je = jarInput.getNextJarEntry()) {
            String src = Je.getName();
            BIFile targetFile = null;
            if (src.indexOf("CommonObjects/Attachments/") != -1) {
               String filename = src.substring(src.indexOf("Attachments/") + 12);
               if (isRelativeEntryName(filename)) {
                  String attachPath = ((BIFile)BOrd.make(this.sLibPathOrd + "/CommonObjects/Attachments").get()).getFilePath().toString();
                  String attachLibPath = attachPath.substring(attachPath.lastIndexOf("file:") + 5);
                  targetFile = libdirSpace.makeFile(new FilePath(attachLibPath + '/' + filename));
               }
            } else if (src.indexOf("Standard/") != -1) {
               String filename = src.substring(src.indexOf("Standard/") + 9);
               if (isRelativeEntryName(filename)) {
                  targetFile = libdirSpace.makeFile(new FilePath(strLibPath + '/' + filename));
               }
            }

            // The target stays null for entries outside Attachments and Standard/ and for names
            // that are not relative, so those entries are skipped.
            if (targetFile != null) {
               OutputStream out = targetFile.getOutputStream();

               int data;
               while((data = jarInput.read()) != -1) {
                  out.write(data);
               }

               out.close();
            }
         }

         BIFile indexFile = (BIFile)this.getIndexFileOrd().get();
         XElem root = XParser.make(indexFile.getInputStream()).parse();
         XElem[] availableElementList = tmpElem.elems();

         for(int i = 0; i < availableElementList.length; ++i) {
            // An index element with the same UUID is removed before the jar's copy is added, so
            // each UUID ends up with one element carrying the jar's attributes.
            XElem indexFileEle = root.elem(availableElementList[i].name());
            if (indexFileEle != null) {
               root.removeContent(indexFileEle);
            }

            root.addContent(availableElementList[i].copy());
         }

         XWriter xm2 = new XWriter(indexFile.getOutputStream());
         root.write(xm2);
         xm2.close();
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   public boolean exportToJar(BILibItem[] appLogic, BOrd jarORD) {
      return this.exportToJar(appLogic, jarORD, false, -1);
   }

   /**
    * Rejects entry names that start with '/' or '\' or contain a ".." segment split on either
    * separator: "abc/../x" is rejected, while "abc/..x" and an empty name are accepted.
    */
   private static boolean isRelativeEntryName(String name) {
      if (name.startsWith("/") || name.startsWith("\\")) {
         return false;
      }

      String[] parts = name.split("[/\\\\]");
      for(int i = 0; i < parts.length; ++i) {
         if (parts[i].equals("..")) {
            return false;
         }
      }

      return true;
   }

   /**
    * Exports items to a jar. Without umindView it writes one Standard/<uuid> tree per item plus an
    * index.xml of the exported items. With umindView it writes a StandardApps.libbog and a
    * meta-inf/module.xml instead. Returns false on any exception.
    */
   public boolean exportToJar(BILibItem[] appLogic, BOrd jarORD, boolean umindView, int submissionNumber) {
      try {
         BDirectory dir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
         BFileSpace libdirSpace = dir.getFileSpace();
         String strPath = dir.getFilePath().toString();
         String strLibPath = strPath.substring(strPath.lastIndexOf("file:") + 5);
         BIFile tmpIndexFile = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex.xml"));
         BIFile indexFile = (BIFile)BOrd.make(this.sLibPathOrd + "/index.xml").get();
         XParser.make(indexFile.getInputStream()).parse().get("v");
         OutputStream out = tmpIndexFile.getOutputStream();
         // The staging index starts with v "Library_Exported", the marker that importFromJar
         // strips and populateWAFromJar refuses.
         out.write("<index v=\"Library_Exported\" />".getBytes());
         out.close();
         JarOutputStream outI = new JarOutputStream(((BIFile)jarORD.get()).getOutputStream());

         for(int index = 0; index < appLogic.length; ++index) {
            // Only items whose export succeeded get an index element, and no index is kept for the
            // umindView form.
            if (this.exportLogicToJar(appLogic[index], outI, umindView) && !umindView) {
               this.updateNewLogicInTempIndex(appLogic[index], indexFile, tmpIndexFile);
            }
         }

         if (umindView) {
            // putNextEntry on a zip stream closes the open entry first, so the bog bytes end
            // before module.xml starts.
            outI.putNextEntry(new JarEntry("StandardApps.libbog"));
            outI.write(this.tempStdBogFile.read());
            outI.putNextEntry(new JarEntry("meta-inf/module.xml"));
            BIFile xmlFile = (BIFile)BOrd.make("local:|module://" + TYPE.getModule().getModuleName() + "/com/honeywell/honeywellSLATE/library/module.xml").get();

            try {
               XElem root2 = XParser.make(xmlFile.getInputStream()).parse();
               String vVers = TYPE.getModule().getVendorVersion().toString();
               // Example: vendor version 1.0 and submission number 7 give a vendorVersion
               // attribute of "1.0.7".
               root2.setAttr("vendorVersion", vVers + '.' + submissionNumber);
               String stdVers = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
               String strRoot = root2.toString();
               strRoot = strRoot + "</module>";
               outI.write(stdVers.getBytes());
               outI.write(strRoot.getBytes());
               outI.closeEntry();
               this.tempStdBogFile.close();
               this.tempStdBogFile.delete();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            this.exportIndexFileToJar(outI);
         }

         outI.close();
         return true;
      } catch (Exception e) {
         try {
            this.tempStdBogFile.close();
            this.tempStdBogFile.delete();
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         return false;
      }
   }

   /**
    * Copies the item's element from the library index into the staging index and writes the
    * staging file again. Type 0 items are marked ReadOnly and others UserDefined; BaseUUID is
    * cleared so every exported item is its own base.
    */
   private final String updateNewLogicInTempIndex(BILibItem appLogic, BIFile indexFile, BIFile tmpIndexFile) {
      appLogic.getItemName();

      try {
         String uuid = appLogic.getUUID();
         InputStream indexInputStream = indexFile.getInputStream();
         InputStream inStream = tmpIndexFile.getInputStream();
         XElem root = XParser.make(indexInputStream).parse();
         indexInputStream.close();
         XElem parentElem = XParser.make(inStream).parse();
         inStream.close();
         XElem childElem = root.elem(uuid).copy();
         String filetype;
         if (appLogic.getItemType() == 0) {
            filetype = "ReadOnly";
            childElem.setAttr("type", filetype);
         } else {
            filetype = "UserDefined";
            childElem.setAttr("type", filetype);
         }

         childElem.setAttr("BaseUUID", "");
         parentElem.addContent(childElem);
         OutputStream outW = tmpIndexFile.getOutputStream();
         XWriter xm2 = new XWriter(outW);
         parentElem.write(xm2);
         xm2.close();
         return uuid;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Writes the staging index as the jar's "index.xml" entry and deletes it; exportToJar calls
    * this only after all items are exported.
    */
   private final boolean exportIndexFileToJar(JarOutputStream outW) {
      try {
         JarEntry logicJarEntry = new JarEntry("index.xml");
         outW.putNextEntry(logicJarEntry);
         BIFile idxFile = (BIFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + "tempIndex.xml").get();
         outW.write(idxFile.read());
         outW.closeEntry();
         idxFile.delete();
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Writes one item's attachments and Px files into the jar, plus either its bog entry or, when
    * indexFileBeExported is set, its contents merged into tempStdBogFile. Returns false on any
    * exception.
    */
   private final boolean exportLogicToJar(BILibItem appLogic, JarOutputStream outW, boolean indexFileBeExported) {
      String opCompName = "Standard/";

      try {
         String uuid = appLogic.getUUID();
         BDirectory dir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
         BFileSpace libdirSpace = dir.getFileSpace();
         String strPath = dir.getFilePath().toString();
         String strLibPath = strPath.substring(strPath.lastIndexOf("file:") + 5);
         BOrd[] attachmentOrd = appLogic.getAttachments();

         for(int index = 0; index < attachmentOrd.length; ++index) {
            BIFile attachment = (BIFile)attachmentOrd[index].get();
            // Attachment entries keep only the file name; an attachment shared by several items
            // yields repeated entry names in the jar.
            JarEntry logicJarEntry = new JarEntry("CommonObjects/Attachments/" + attachment.getFileName());
            outW.putNextEntry(logicJarEntry);
            outW.write(attachment.read());
            outW.closeEntry();
         }

         // The item is first encoded to UserDefined/<name>Temp.bog and reopened, so the ord
         // rewrites below change that copy and not the caller's item.
         BBogFile bBog = (BBogFile)libdirSpace.makeFile(new FilePath(strLibPath + '/' + appLogic.getItemName() + "Temp.bog"));
         BLibFolder bFolder = this.handleAttachments(appLogic);
         OutputStream out = bBog.getOutputStream();
         BogEncoder dataOut = new BogEncoder(out);
         dataOut.setEncodeTransients(true);
         dataOut.setZipped(true);
         dataOut.encodeDocument(bFolder);
         dataOut.close();
         BBogFile op_bog = (BBogFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + appLogic.getItemName() + "Temp.bog").get();
         BINavNode[] opNavNodes = op_bog.getNavChildren();
         BILibItem opLibItem = (BILibItem)opNavNodes[0];
         // copyFromLibItem brings the caller's item state into the decoded copy before it is
         // saved.
         opLibItem.copyFromLibItem(appLogic);
         // Standard apps refer to their attachments and Px files inside the StandardApps module
         if (indexFileBeExported) {
            for(int i = 0; i < opNavNodes.length; ++i) {
               if (opNavNodes[i] instanceof BBookmark) {
                  String nameWithExt = ((BBookmark)opNavNodes[i]).getBookmarkOrd().resolve().getFilePath().getName();
                  BOrd op_attachOrd = BOrd.make("local:|module://StandardApps/CommonObjects/Attachments/" + nameWithExt);
                  ((BBookmark)opNavNodes[i]).setBookmarkOrd(op_attachOrd);
               }
            }

            BPxView[] children = (BPxView[])((BComponent)opLibItem).getChildren(Class.forName("javax.baja.agent.BPxView"));

            for(int i = 0; i < children.length; ++i) {
               String nameWithExt = children[i].getPxFile().resolve().getFilePath().getName();
               String opCompName_new = "local:|module://StandardApps/" + uuid + "/Px/" + nameWithExt;
               BOrd op_attachOrd = BOrd.make(opCompName_new);
               children[i].setPxFile(op_attachOrd);
            }
         }

         op_bog.save();
         op_bog.close();
         BBogFile tmpBog = (BBogFile)libdirSpace.makeFile(new FilePath(strLibPath + '/' + appLogic.getItemName() + "Temp.bog"));
         if (!indexFileBeExported) {
            JarEntry logicJarEntry = new JarEntry(opCompName + uuid + '/' + appLogic.getItemName() + ".libbog");
            outW.putNextEntry(logicJarEntry);
            outW.write(tmpBog.read());
            outW.closeEntry();
         } else {
            try {
               // An existing !StdTemp.bog is reused, so several items collect in one bog. Only
               // when it does not resolve is it created and seeded from the module's StdApps.bog.
               this.tempStdBogFile = (BBogFile)BOrd.make("local:|file:!StdTemp.bog").get();
            } catch (Exception e) {
               try {
                  BFileSpace localSpace = (BFileSpace)BOrd.make("local:|file:").get();
                  this.tempStdBogFile = (BBogFile)localSpace.makeFile(new FilePath("!StdTemp.bog"));
                  BBogFile op_bog1 = (BBogFile)BOrd.make("local:|module://" + TYPE.getModule().getModuleName() + "/com/honeywell/honeywellSLATE/library/StdApps.bog").get();
                  this.tempStdBogFile.write(op_bog1.read());
                  this.tempStdBogFile.save();
               } catch (Exception e1) {
                  e1.printStackTrace();
                  return false;
               }
            }

            // Reloading picks up what earlier items saved before this item is added under a
            // subfolder named after its first nav child.
            this.tempStdBogFile.reload();
            BComponent tmpRoot = this.tempStdBogFile.getBogSpace().getRootComponent();
            BUnrestrictedFolder subfolder = new BUnrestrictedFolder();
            String opCompName_new = ((BComponent)opNavNodes[0]).getName();
            tmpRoot.add(SlotPath.escape(opCompName_new), subfolder);
            BINavNode[] tempNavNodes = tmpBog.getNavChildren();

            for(int i = 0; i < tempNavNodes.length; ++i) {
               Mark m = new Mark((BComponent)tempNavNodes[i], ((BComponent)tempNavNodes[i]).getName());
               m.copyTo(subfolder, null);
            }

            this.tempStdBogFile.save();
            this.tempStdBogFile.close();
         }

         boolean hasPx = true;
         BDirectory pxDir = null;

         try {
            pxDir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid + "/Px").get();
         } catch (Exception e) {
            hasPx = false;
         }

         if (hasPx) {
            BIFile[] pxFiles = pxDir.listFiles();

            for(int i = 0; i < pxFiles.length; ++i) {
               JarEntry pxJarEntry = new JarEntry(opCompName + uuid + "/Px/" + pxFiles[i].getFileName());
               outW.putNextEntry(pxJarEntry);
               outW.write(pxFiles[i].read());
               outW.closeEntry();
            }

            return true;
         }

         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Returns the n attribute of the UUID's element. When the index cannot be parsed, root stays
    * null and the lookup throws to the caller.
    */
   private final String getItemBogFileName(String uuid) {
      BIFile indexFile = null;
      XElem root = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         InputStream indexInputStream = indexFile.getInputStream();
         XParser xm = XParser.make(indexInputStream);
         root = xm.parse();
      } catch (Exception e) {
      }

      XElem ieTableElem = root.elem(uuid);
      return ieTableElem.get("n");
   }

   /**
    * Decodes the item as a detached copy and returns its attachment ords, or null on failure.
    */
   public BOrd[] getItemAttachments(String Logic) {
      try {
         return this.getItem(Logic).getAttachments();
      } catch (Exception e) {
         return null;
      }
   }

   public String getItemName(String uuid) {
      BIFile indexFile = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         XParser parser = XParser.make(indexFile.getInputStream());
         XElem tableRoot = parser.parse();
         XElem tableElem = tableRoot.elem(uuid);
         if (tableElem == null) {
            return null;
         } else {
            return tableElem.get("n");
         }
      } catch (Exception e) {
         return null;
      }
   }

   public String getItemVersion(String uuid) {
      BIFile indexFile = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         XParser parser = XParser.make(indexFile.getInputStream());
         XElem tableRoot = parser.parse();
         XElem tableElem = tableRoot.elem(uuid);
         if (tableElem == null) {
            return null;
         } else {
            return tableElem.get("version");
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Decodes the item's bog and copies the item through a Mark into a scratch space, so the result
    * is a detached component no open bog shares; null on any failure.
    */
   public BILibItem getItem(String uuid) {
      try {
         BIFile bogApps = (BIFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid + '/' + this.getItemBogFileName(uuid) + ".libbog").get();
         BogDecoder bogDec = new BogDecoder(bogApps);
         BFolder appLogicFolder = (BFolder)bogDec.decodeDocument();
         BComponent[] appLogicComps = appLogicFolder.getChildComponents();
         // Copy the item into a scratch space so it is detached from the decoded document
         BUnrestrictedFolder bfolder = new BUnrestrictedFolder();
         BComponentSpace mspace = new BComponentSpace("foo", null, BOrd.make("foo:"));
         mspace.setRootComponent(bfolder);
         Mark m = new Mark(appLogicComps[0], "a1");
         m.copyTo(bfolder, null);
         BILibItem appLogic = (BILibItem)bfolder.get("a1");
         bfolder.removeAll();
         appLogicComps[0] = (BComponent)appLogic;
         if (appLogicComps != null && appLogicComps.length != 0) {
            return (BILibItem)appLogicComps[0];
         } else {
            return null;
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns the live item of the bog. The open state is recorded before getNavChildren, so the
    * modified flag is cleared only when the bog was not already open, and unsaved changes keep
    * their flag.
    */
   public BILibItem getItemFromBog(String uuid) {
      try {
         BBogFile bogFile = (BBogFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid + '/' + this.getItemBogFileName(uuid) + ".libbog").get();
         BBogFile libBog = new BLibBogFile(bogFile.getStore());
         boolean isFileOpen = false;
         if (libBog.isOpen()) {
            isFileOpen = true;
         }

         BILibItem appLogic = (BILibItem)libBog.getNavChildren()[0];
         if (!isFileOpen) {
            appLogic.setModifiedFlag(0);
         }

         return appLogic;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Not wrapped in a try, so an unknown UUID or an unreadable index throws to the caller.
    */
   public BBogFile getItemBog(String uuid) {
      BBogFile bogFile = (BBogFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid + '/' + this.getItemBogFileName(uuid) + ".libbog").get();
      return new BLibBogFile(bogFile.getStore());
   }

   /**
    * A bog is valid when its first nav child is a BILibItem. The bog is then closed unless it was
    * already open or the item's modified flag is neither 0 nor -1; for example, flag 1 keeps it
    * open.
    */
   public boolean validateBogItem(BBogFile bogFile) {
      boolean isValidBogItem = false;
      boolean isFileOpen = false;
      if (bogFile.isOpen()) {
         isFileOpen = true;
      }

      if (bogFile.getNavChildren() != null && bogFile.getNavChildren()[0] instanceof BILibItem) {
         BILibItem appLogic = (BILibItem)bogFile.getNavChildren()[0];
         isValidBogItem = true;
         if (appLogic.getModifiedFlag() != 0 && appLogic.getModifiedFlag() != -1) {
            isFileOpen = true;
         }

         if (!isFileOpen) {
            appLogic.setModifiedFlag(0);
            bogFile.close();
         }
      } else if (!isFileOpen) {
         bogFile.close();
      }

      return isValidBogItem;
   }

   /**
    * Returns the newest version of every base item whose customAttr equals isBrand and which
    * counts as branded; the result is compacted to the bogs found, or null if the index cannot be
    * read.
    */
   public BBogFile[] getBogs(int isBrand) {
      BIFile indexFile = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         XParser parser = XParser.make(indexFile.getInputStream());
         XElem tableRoot = parser.parse();
         XElem[] elems = tableRoot.elems();
         BBogFile[] bogs = new BBogFile[elems.length];
         int bogCounter = 0;
         boolean needUpdate = false;

         for(int i = 0; i < elems.length; ++i) {
            try {
               XElem tableElem = null;
               // Only base entries are considered. An entry without a BaseUUID attribute throws
               // and is skipped by the catch around each entry.
               if (elems[i].get("BaseUUID").compareToIgnoreCase("") == 0) {
                  // The latest version of a base item is the last entry of its versionUUIDs
                  XElem mainElems = elems[i].elem("versionUUIDs");
                  XElem[] uuids = mainElems.elems();
                  if (uuids != null && uuids.length != 0) {
                     tableElem = tableRoot.elem(uuids[uuids.length - 1].get("UUID"));
                  } else {
                     tableElem = tableRoot.elem(elems[i].name());
                  }

                  if (tableElem != null) {
                     if (tableElem.get("customAttr") != null && tableElem.get("customAttr").compareToIgnoreCase(String.valueOf(isBrand)) == 0) {
                        boolean findBrandAttr = false;
                        boolean value = false;
                        needUpdate = false;

                        try {
                           // The attribute name comes from the lexicon. A present attribute
                           // decides the matter directly: "true" adds the bog, and any other value
                           // skips it without validating.
                           String strValue = tableElem.get(lx.get("BrandString"));
                           value = Boolean.valueOf(strValue);
                           findBrandAttr = true;
                        } catch (XException e) {
                        }

                        if (value) {
                           BBogFile tempBogFile = (BBogFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + tableElem.name() + '/' + tableElem.get("n") + ".libbog").get();
                           BLibBogFile libBog = new BLibBogFile(tempBogFile.getStore());
                           bogs[bogCounter++] = libBog;
                        }

                        // Without a brand attribute, validate the bog and record the result
                        if (!findBrandAttr) {
                           // Without the attribute, the bog is validated once and the outcome is
                           // saved as "true" or "false", so later calls take the fast path above.
                           BBogFile tempBogFile = (BBogFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + tableElem.name() + '/' + tableElem.get("n") + ".libbog").get();
                           BLibBogFile libBog = new BLibBogFile(tempBogFile.getStore());
                           if (libBog != null && this.validateBogItem(libBog)) {
                              try {
                                 value = Boolean.valueOf(tableElem.get(lx.get("BrandString")));
                                 if (!value) {
                                    tableElem.setAttr(lx.get("BrandString"), "true");
                                    needUpdate = true;
                                 }
                              } catch (XException e) {
                                 tableElem.addAttr(lx.get("BrandString"), "true");
                                 needUpdate = true;
                              }

                              bogs[bogCounter++] = libBog;
                           } else {
                              try {
                                 value = Boolean.valueOf(tableElem.get(lx.get("BrandString")));
                                 if (value) {
                                    tableElem.setAttr(lx.get("BrandString"), "false");
                                    needUpdate = true;
                                 }
                              } catch (Exception e) {
                                 tableElem.addAttr(lx.get("BrandString"), "false");
                                 needUpdate = true;
                              }
                           }
                        }
                     }

                     // The index is written after each entry that changed, not once at the end.
                     if (needUpdate) {
                        OutputStream outW = indexFile.getOutputStream();
                        XWriter xm2 = new XWriter(outW);
                        tableRoot.write(xm2);
                        xm2.close();
                     }
                  }
               }
            } catch (Exception e) {
            }
         }

         BBogFile[] finalList = new BBogFile[bogCounter];
         int realCounter = 0;

         for(int i = 0; i < bogCounter; ++i) {
            if (bogs[i] != null) {
               finalList[realCounter++] = bogs[i];
            }
         }

         return finalList;
      } catch (Exception e) {
         return null;
      }
   }

   public BILibItem[] getItemsFromWorkarea() {
      return this.getItemsFromWorkarea(false);
   }

   /**
    * Loads the valid workarea bogs and returns their items with attachment bookmarks and Px ords
    * repointed at this library and modified flags cleared; the changes stay in memory.
    */
   public BILibItem[] getItemsFromWorkarea(boolean isClose) {
      BILibItem[] appLogicList = null;

      try {
         BBogFile[] bogList = this.getItemBogsFromWorkarea(isClose);
         if (bogList != null) {
            appLogicList = new BILibItem[bogList.length];

            for(int i = 0; i < bogList.length; ++i) {
               BINavNode[] appNavList = bogList[i].getNavChildren();
               BILibItem appItem = (BILibItem)appNavList[0];

               // Point attachment bookmarks and Px files at this library
               for(int j = 1; j < appNavList.length; ++j) {
                  if (appNavList[j] instanceof BBookmark) {
                     String strSource = ((BBookmark)appNavList[j]).getBookmarkOrd().toString();
                     String strTemp = strSource.substring(strSource.indexOf("/CommonObjects"));
                     strTemp = this.sLibPathOrd + strTemp;
                     ((BBookmark)appNavList[j]).setBookmarkOrd(BOrd.make(strTemp));
                  }
               }

               BComponent appLogicComp = (BComponent)appItem;
               BPxView[] pxViewComps = (BPxView[])appLogicComp.getChildren(Class.forName("javax.baja.agent.BPxView"));

               for(int k = 0; k < pxViewComps.length; ++k) {
                  // Px ords are rebased the same way from "/UserDefined" on; an ord lacking it
                  // makes the whole method return null.
                  String strSource = pxViewComps[k].getPxFile().toString();
                  String strTemp = strSource.substring(strSource.indexOf("/UserDefined"));
                  strTemp = this.sLibPathOrd + strTemp;
                  pxViewComps[k].setPxFile(BOrd.make(strTemp));
               }

               appItem.setModifiedFlag(0);
               appLogicList[i] = appItem;
            }

            return appLogicList;
         }

         return appLogicList;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Wraps the newest version of each base entry in a BLibBogFile, closing each one when isClose
    * is set, and returns those that pass validateBogItem; null if the index cannot be read.
    */
   public BBogFile[] getItemBogsFromWorkarea(boolean isClose) {
      BIFile indexFile = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         XParser parser = XParser.make(indexFile.getInputStream());
         XElem tableRoot = parser.parse();
         XElem[] elems = tableRoot.elems();
         BBogFile[] bogs = new BBogFile[elems.length];
         int bogCount = 0;

         for(int i = 0; i < elems.length; ++i) {
            BBogFile bogFile = null;
            XElem tableElem = null;
            if (elems[i].get("BaseUUID").compareToIgnoreCase("") == 0) {
               // bogCount counts base entries, so defImpl can hold every candidate even though
               // bogs is indexed by element position and keeps nulls for non-base entries.
               ++bogCount;
               XElem mainElems = elems[i].elem("versionUUIDs");
               XElem[] uuids = mainElems.elems();
               if (uuids != null && uuids.length != 0) {
                  tableElem = tableRoot.elem(uuids[uuids.length - 1].get("UUID"));
               } else {
                  tableElem = tableRoot.elem(elems[i].name());
               }

               if (tableElem != null) {
                  tableElem.get("n");
                  bogFile = null;

                  try {
                     // A bog that fails to resolve is caught here and leaves a null slot, which
                     // the filter below drops.
                     bogFile = (BBogFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + tableElem.name() + '/' + tableElem.get("n") + ".libbog").get();
                     bogFile = new BLibBogFile(bogFile.getStore());
                     if (isClose) {
                        bogFile.close();
                     }
                  } catch (Exception e) {
                  }

                  bogs[i] = bogFile;
               }
            }
         }

         BBogFile[] defImpl = new BBogFile[bogCount];
         int realCount = 0;

         for(int i = 0; i < bogs.length; ++i) {
            if (bogs[i] != null && this.validateBogItem(bogs[i])) {
               defImpl[realCount++] = bogs[i];
            }
         }

         BBogFile[] validImpl = new BBogFile[realCount];
         System.arraycopy(defImpl, 0, validImpl, 0, realCount);
         return validImpl;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Overwrites an existing item's bog in place with the given item and its attachment bookmarks;
    * the UUID and the index are left unchanged.
    */
   public boolean overwriteApplication(BILibItem itemToSave, String stationOrd) {
      try {
         String uuid = itemToSave.getUUID();
         BBogFile bogApps = this.getItemBog(uuid);
         // The bog is closed first, so the file is written from the encoder and not from an open
         // in-memory copy.
         bogApps.close();
         // Detaching the item gives it no parent, so handleAttachments builds a fresh BLibFolder
         // instead of casting the old parent.
         if (((BComponent)itemToSave).getParent() != null) {
            ((BComponent)((BComponent)itemToSave).getParent()).remove((BComponent)itemToSave);
         }

         if (stationOrd != null) {
            this.savePxInformation(itemToSave, stationOrd);
         }

         BLibFolder bFolder = this.handleAttachments(itemToSave);
         OutputStream out = bogApps.getOutputStream();
         BogEncoder dataOut = new BogEncoder(out);
         dataOut.setEncodeTransients(true);
         dataOut.setZipped(true);
         dataOut.encodeDocument(bFolder);
         dataOut.close();
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Returns a BLibFolder holding the item and one bookmark per attachment, after copying each
    * attachment into CommonObjects/Attachments and pointing the item's attachment ords at those
    * copies. Returns null on any failure.
    */
   public BLibFolder handleAttachments(BILibItem libItem) {
      // This cast runs outside the try, so an item whose parent is not a BLibFolder throws to the
      // caller.
      BLibFolder bFolder = (BLibFolder)((BComponent)libItem).getParent();
      BOrd[] attachmentOrd = null;

      try {
         attachmentOrd = libItem.getAttachments();
         int i;
         // An existing parent folder has its old bookmarks removed so they are replaced, not
         // duplicated; without a parent the item is added to a new folder under its escaped name.
         if (bFolder != null) {
            BComponent[] bookMarks = (BComponent[])bFolder.getChildren(Class.forName("javax.baja.ui.bookmark.BBookmark"));

            for(i = 0; i < bookMarks.length; ++i) {
               bFolder.remove(bookMarks[i].getPropertyInParent());
            }
         } else {
            bFolder = new BLibFolder();
            bFolder.add(SlotPath.escape(libItem.getItemName()), (BValue)libItem);
         }

         for(i = 0; i < attachmentOrd.length; ++i) {
            BIFile attachment = (BIFile)attachmentOrd[i].get();
            BIFile attachDir = (BIFile)BOrd.make(this.sLibPathOrd + "/CommonObjects/Attachments").get();
            // Already in the library's attachment folder with the item prefix
            boolean isPresent = false;
            // A file already in the library's attachment folder with the "<item>_" prefix is
            // reused as it is, so saving again does not copy it a second time.
            if (attachDir.getFilePath().getBody().equalsIgnoreCase(attachment.getFilePath().getParent().getBody()) && attachment.getFileName().startsWith(libItem.getItemName() + '_')) {
               isPresent = true;
            }

            StringBuffer sbBuffer = new StringBuffer();
            String strPath = attachDir.getFilePath().toString();
            sbBuffer.append(strPath.substring(strPath.lastIndexOf("file:") + 5));
            BDirectory fsdir = (BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get();
            BFileSpace fs = fsdir.getFileSpace();
            BIFile tmpAttachment;
            if (!isPresent) {
               FilePath attachFile;
               // Example: item "Pump" with attachment "/docs/manual.pdf" is stored as
               // "Pump_manual.pdf"; a file already named "Pump_..." elsewhere is copied without
               // adding a second prefix.
               if (!attachment.getFileName().startsWith(libItem.getItemName() + '_')) {
                  attachFile = new FilePath(sbBuffer.toString() + '/' + libItem.getItemName() + '_' + attachment.getFileName());
               } else {
                  attachFile = new FilePath(sbBuffer.toString() + '/' + attachment.getFileName());
               }

               tmpAttachment = fs.makeFile(attachFile);
               tmpAttachment.write(attachment.read());
            } else {
               tmpAttachment = attachment;
            }

            BBookmark bBookmark = new BBookmark(tmpAttachment.getFileName(), BOrd.make(this.sLibPathOrd + "/CommonObjects/Attachments/" + tmpAttachment.getFileName()));
            attachmentOrd[i] = BOrd.make(this.sLibPathOrd + "/CommonObjects/Attachments/" + tmpAttachment.getFileName());
            bFolder.add(SlotPath.escape(tmpAttachment.getFileName()), bBookmark);
         }

         // The rewritten ords are set back on the item, so later exports read the library copies.
         libItem.setAttachments(attachmentOrd);
         return bFolder;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Rebuilds the attachment copies and bookmarks of the item's folder and clears its modified
    * flag; any failure is ignored.
    */
   public void overwriteApplicationAttachments(BILibItem bLibItem) {
      try {
         bLibItem.getUUID();
         ((BDirectory)BOrd.make(this.sLibPathOrd + "/UserDefined").get()).getFileSpace();
         this.handleAttachments(bLibItem);
         bLibItem.setModifiedFlag(0);
      } catch (Exception e) {
      }

   }

   /**
    * removeLogicFromIndex handles its own exceptions, so true is returned in those cases too.
    */
   public boolean removeApplication(BBogFile bogToRemove) {
      try {
         this.removeLogicFromIndex(bogToRemove);
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Deletes the UUID folders and index elements of the whole version chain the bog belongs to,
    * writes the index, and returns the version UUIDs it handled, excluding the base.
    */
   private final String[] removeLogicFromIndex(BBogFile bogToRemove) {
      String[] uuidList = null;

      try {
         XParser xm = null;
         XElem map = null;
         String uuid = null;

         try {
            uuid = getUUIDFromBog(bogToRemove);
            if (uuid == null) {
               // When the bog cannot be decoded, the UUID is taken from its folder name:
               // ".../UserDefined/abc/App.libbog" gives "abc".
               uuid = bogToRemove.getFilePath().getParent().getName();
            }
         } catch (Exception e) {
            uuid = bogToRemove.getFilePath().getParent().getName();
         }

         if (uuid == null) {
            return null;
         } else {
            BIFile indexFileOrd = (BIFile)this.getIndexFileOrd().get();
            InputStream inS5 = indexFileOrd.getInputStream();
            xm = XParser.make(inS5);
            map = xm.parse();
            // Removing any member removes every version: each versionUUIDs entry is deleted first,
            // then the base folder and element.
            String baseuuid = this.getBaseUUID(uuid);
            XElem baseuuidContList = map.elem(baseuuid);
            XElem baseuuidCont = baseuuidContList.elem("versionUUIDs");
            XElem[] uuidArrry = baseuuidCont.elems();
            uuidList = new String[uuidArrry.length];
            if (uuidArrry != null) {
               for(int index1 = 0; index1 < uuidArrry.length; ++index1) {
                  uuidList[index1] = uuidArrry[index1].get("UUID");
                  this.removeSpecificLogic(uuidList[index1]);
                  XElem elms = map.elem(uuidList[index1]);
                  map.removeContent(elms);
               }
            }

            this.removeSpecificLogic(baseuuid);
            baseuuidContList = map.elem(baseuuid);
            map.removeContent(baseuuidContList);
            BOrd indexOrd = this.getIndexFileOrd();
            indexOrd.toString().substring(indexOrd.toString().lastIndexOf(58) - 1);
            indexFileOrd = (BIFile)indexOrd.get();
            OutputStream outW = indexFileOrd.getOutputStream();
            XWriter xm2 = new XWriter(outW);
            map.write(xm2);
            xm2.close();
            return uuidList;
         }
      } catch (Exception e) {
         return uuidList;
      }
   }

   /**
    * Maps a UUID to its base: an empty BaseUUID means the UUID is a base itself, and an unknown
    * UUID or unreadable index gives null.
    */
   private final String getBaseUUID(String newLogicUUIDToCheckFor) {
      String strVersion = null;
      BIFile indexFile = null;
      XParser xm = null;
      XElem root = null;

      try {
         BOrd indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         InputStream indexInputStream = indexFile.getInputStream();
         xm = XParser.make(indexInputStream);
         root = xm.parse();
         XElem tableElem = root.elem(newLogicUUIDToCheckFor);
         strVersion = tableElem.get("BaseUUID");
         // An empty BaseUUID marks the item itself as the base
         if (strVersion.compareToIgnoreCase("") == 0) {
            strVersion = newLogicUUIDToCheckFor;
         }

         return strVersion;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Deletes the UserDefined/<uuid> folder; failures are ignored, so a folder that is already gone
    * does not stop the caller.
    */
   private final void removeSpecificLogic(String uuid) {
      try {
         ((BIFile)BOrd.make(this.sLibPathOrd + "/UserDefined/" + uuid).get()).delete();
      } catch (Exception e) {
      }

   }

   /**
    * Saves every valid workarea bog; passing false keeps them open so the save has a live document
    * to write.
    */
   public void saveLib() {
      try {
         BBogFile[] f = this.getItemBogsFromWorkarea(false);
         if (f != null && f.length != 0) {
            for(int i = 0; i < f.length; ++i) {
               f[i].save();
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * Decodes the bog from its absolute ord apart from any open copy and returns the first child
    * component's UUID, or null on failure.
    */
   public static String getUUIDFromBog(BBogFile bogApps) {
      BogDecoder bogDec = null;
      String strUUID = null;

      try {
         bogDec = new BogDecoder(((BIFile)bogApps).getAbsoluteOrd());
         BFolder folder = (BFolder)bogDec.decodeDocument();
         BComponent[] appLogicComps = folder.getChildComponents();
         strUUID = ((BILibItem)appLogicComps[0]).getUUID();
         bogDec.close();
         return strUUID;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Writes Standard.jar's index, minus the given UUIDs, over the library index and deletes those
    * UUIDs' workarea folders. It then rebuilds Standard.jar from that index and every entry whose
    * name contains none of the UUIDs.
    */
   private final void removeLogicFromJar(String[] uuidList) {
      try {
         BIFile indexFileOrd = (BIFile)this.getIndexFileOrd().get();
         XParser.make(indexFileOrd.getInputStream()).parse();
         JarInputStream jarInput = new JarInputStream(((BIFile)BOrd.make(this.sLibPathOrd + "/Standard.jar").get()).getInputStream());
         BIFile tmpIndexFile = null;
         BDirectory dir = (BDirectory)BOrd.make(this.sLibPathOrd + "/workarea").get();
         BFileSpace libdirSpace = dir.getFileSpace();
         String strPath = dir.getFilePath().toString();
         String strLibPath = strPath.substring(strPath.lastIndexOf("file:") + 5);
         JarEntry jarEntry = jarInput.getNextJarEntry();

         while(jarEntry != null) {
            String src = jarEntry.getName();
            if (src.indexOf("index.xml") != -1 && src.indexOf("CommonObjects") == -1) {
               tmpIndexFile = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "tempIndex.xml"));
               XElem jarIndexElem = XParser.make(jarInput).parse();
               XWriter xm1 = new XWriter(tmpIndexFile.getOutputStream());
               jarIndexElem.write(xm1);
               xm1.close();
               break;
            }

            jarEntry = jarInput.getNextJarEntry();
         }

         jarInput.close();
         if (tmpIndexFile == null) {
            return;
         }

         XElem parentElem = XParser.make(tmpIndexFile.getInputStream()).parse();

         for(int index = 0; index < uuidList.length; ++index) {
            String uuid = uuidList[index];
            BIFile indexToRemove = (BIFile)BOrd.make(this.sLibPathOrd + "/workarea/" + uuid).get();
            indexToRemove.delete();
            XElem elms = parentElem.elem(uuid);
            parentElem.removeContent(elms);
         }

         XWriter xm2 = new XWriter(indexFileOrd.getOutputStream());
         parentElem.write(xm2);
         xm2.close();
         BIFile tempJarFile = libdirSpace.makeFile(new FilePath(strLibPath + "/" + "Standard1.jar"));
         JarOutputStream tempJOutput = new JarOutputStream(tempJarFile.getOutputStream());
         indexFileOrd = (BIFile)this.getIndexFileOrd().get();
         JarEntry stdEntry = new JarEntry("index.xml");
         tempJOutput.putNextEntry(stdEntry);
         tempJOutput.write(indexFileOrd.read());
         tempJOutput.closeEntry();
         JarInputStream stdAppInputStream = new JarInputStream(((BIFile)BOrd.make(this.sLibPathOrd + "/Standard.jar").get()).getInputStream());

         // Copy every entry that belongs to none of the removed items
         for(stdEntry = stdAppInputStream.getNextJarEntry(); stdEntry != null; stdEntry = stdAppInputStream.getNextJarEntry()) {
            String entryName = stdEntry.getName();
            if (entryName.indexOf("index.xml") == -1) {
               boolean matchFound = false;

               for(int k = 0; k < uuidList.length; ++k) {
                  // Entries are matched by substring, so "Standard/abc/x.libbog" and
                  // "Standard/abc/Px/p.px" are both dropped for UUID "abc".
                  if (entryName.indexOf(uuidList[k]) != -1) {
                     matchFound = true;
                     break;
                  }
               }

               if (!matchFound) {
                  JarEntry Je1 = new JarEntry(stdEntry.getName());
                  tempJOutput.putNextEntry(Je1);

                  int data;
                  while((data = stdAppInputStream.read()) != -1) {
                     tempJOutput.write(data);
                  }

                  tempJOutput.closeEntry();
               }
            }
         }

         stdAppInputStream.close();
         tempJOutput.close();
         BIFile jarfile = (BIFile)BOrd.make(this.sLibPathOrd + "/Standard.jar").get();
         tempJarFile = (BIFile)BOrd.make(this.sLibPathOrd + "/workarea/Standard1.jar").get();
         jarfile.write(tempJarFile.read());
         tempJarFile.delete();
      } catch (Exception e) {
      }

   }

   /**
    * Treats key as a UUID first. Otherwise it scans entries with customAttr "0" for one whose
    * attributeName attribute equals key and loads that entry's item. Null when nothing loads.
    */
   public BILibItem getItemDuringUpload(String key, String attributeName) {
      BOrd indexOrd = null;
      BIFile indexFile = null;
      InputStream indexInputStream = null;
      BILibItem bLibItem = null;
      String uuid = key;

      try {
         indexOrd = this.getIndexFileOrd();
         indexFile = (BIFile)indexOrd.get();
         indexInputStream = indexFile.getInputStream();
         XParser xm = XParser.make(indexInputStream);
         XElem root = xm.parse();
         XElem tableElem = root.elem(key);
         // Otherwise look the key up as an attribute of the applications
         if (tableElem == null) {
            XElem[] elems = root.elems();

            for(int i = 0; i < elems.length; ++i) {
               tableElem = elems[i];
               if (tableElem.get("customAttr") != null && tableElem.get("customAttr").compareToIgnoreCase("0") == 0) {
                  String vers = "";

                  try {
                     // Entries lacking the attribute make get throw an XException, which is
                     // ignored so the scan moves on.
                     vers = tableElem.get(attributeName);
                  } catch (XException e) {
                  }

                  if (vers != null && vers.equals(key)) {
                     uuid = tableElem.name();
                     break;
                  }
               }
            }
         }

         bLibItem = this.getItem(uuid);
      } catch (Exception e) {
      }

      return bLibItem;
   }

   /**
    * Resolves a standard library node and returns the first nav child of each top-level node as
    * its item; a failed resolve is logged and gives null.
    */
   public static BILibItem[] getLibItemFromStdLibrary(String stdLibPath) {
      BILibItem[] libItems = null;
      BINavNode libNode = null;

      try {
         BOrd uri = BOrd.make(stdLibPath);
         libNode = (BINavNode)uri.get();
      } catch (RuntimeException e) {
         BUtilityClass.LOG.trace("@@ standardApps Jar is not found in the modules folder");
      }

      if (libNode == null) {
         return libItems;
      } else {
         BINavNode[] navtreeNodes = libNode.getNavChildren();
         libItems = new BILibItem[navtreeNodes.length];

         for(int i = 0; i < navtreeNodes.length; ++i) {
            libItems[i] = (BILibItem)navtreeNodes[i].getNavChildren()[0];
         }

         return libItems;
      }
   }

   /**
    * Decodes a fresh copy of the bog's first child component, independent of any open copy of the
    * file; null on failure.
    */
   public static BComponent getItemFromBog(BBogFile bogApps) {
      try {
         BogDecoder bogDecStnd = new BogDecoder(((BIFile)bogApps).getAbsoluteOrd());
         BComponent[] bFolder = ((BFolder)bogDecStnd.decodeDocument()).getChildComponents();
         bogDecStnd.close();
         return bFolder[0];
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Decodes each bog that getBogs(isBrand) returns; null when getBogs fails or any decode cast
    * throws.
    */
   public BILibItem[] getLibItemFromCustomLibrary(int isBrand) {
      BILibItem[] logicList = null;
      BBogFile[] bogFile = null;

      try {
         bogFile = this.getBogs(isBrand);
         logicList = new BILibItem[bogFile.length];

         for(int i = 0; i < bogFile.length; ++i) {
            logicList[i] = (BILibItem)getItemFromBog(bogFile[i]);
         }

         return logicList;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Searches StandardApps.libbog in the given module, "StandardApps" when null. Each top-level
    * node holds the item as a child of the same name, and UUIDs are compared exactly.
    */
   public BILibItem getItemFromStdLibrary(String UUID, String modulePath) {
      if (UUID == null) {
         return null;
      } else {
         if (modulePath == null) {
            modulePath = "StandardApps";
         }

         String stdLibPathOrd = "local:|module://" + modulePath + "/StandardApps.libbog";

         try {
            BINavNode[] navtreeNodes = ((BBogFile)BOrd.make(stdLibPathOrd).get()).getNavChildren();

            for(int i = 0; i < navtreeNodes.length; ++i) {
               BINavNode navNode = navtreeNodes[i].getNavChild(navtreeNodes[i].getNavName());
               BILibItem libItemStdApps = (BILibItem)navNode;
               if (libItemStdApps.getUUID().equals(UUID)) {
                  return libItemStdApps;
               }
            }

            return null;
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Returns the first BSBusWallModule in the standard library bog, or null when there is none or
    * the bog cannot be read.
    */
   public static BILibItem getFirstSBusItemFromStdLibrary(String modulePath) {
      if (modulePath == null) {
         modulePath = "StandardApps";
      }

      String stdLibPathOrd = "local:|module://" + modulePath + "/StandardApps.libbog";

      try {
         BINavNode[] navtreeNodes = ((BBogFile)BOrd.make(stdLibPathOrd).get()).getNavChildren();

         for(int i = 0; i < navtreeNodes.length; ++i) {
            BINavNode navNode = navtreeNodes[i].getNavChild(navtreeNodes[i].getNavName());
            BILibItem libItemStdApps = (BILibItem)navNode;
            if (libItemStdApps instanceof BSBusWallModule) {
               return libItemStdApps;
            }
         }

         return null;
      } catch (Exception e) {
         return null;
      }
   }

   public static BOrd getDefaultLibOrd() {
      return null;
   }

   /**
    * Deletes the given library directory, or this library when the ord is null; only IOException
    * is caught, so other failures reach the caller.
    */
   public boolean removeLibrary(BOrd ord) {
      if (ord == null) {
         ord = BOrd.make(this.getLibPathOrd());
      }

      try {
         ((BIFile)ord.get()).delete();
         return true;
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
   }

   public String getLibPathOrd() {
      return this.sLibPathOrd;
   }

   /**
    * The parent is derived with BOrd.getParent so both fields describe the same tree; calling
    * setLibParentPathOrd alone can make them disagree.
    */
   public void setLibPathOrd(String libPathOrd) {
      this.sLibPathOrd = libPathOrd;
      this.setLibParentPathOrd(BOrd.make(libPathOrd).getParent().toString());
   }

   public void setLibParentPathOrd(String sLibParentPathOrd) {
      this.sLibParentPathOrd = sLibParentPathOrd;
   }

   public String getLibParentPathOrd() {
      return this.sLibParentPathOrd;
   }

   public boolean populateWorkArea() {
      return true;
   }

   /**
    * Unpacks the library's own Standard.jar into its workarea folder through populateWAFromJar.
    */
   public boolean populateWAFromStandardJar() {
      try {
         BOrd indexFile = BOrd.make(this.sLibPathOrd + "/Standard.jar");
         return this.populateWAFromJar(indexFile);
      } catch (Exception e) {
         return false;
      }
   }

   static {
      TYPE = Sys.loadType(BAppLibrary.class);
      lx = BUtilityClass.lx;
   }

   /**
    * A failure to derive the parent is ignored and leaves sLibParentPathOrd null, so
    * getLibraries(null) and createNewLibrary then fail.
    */
   public BAppLibrary(String libPathOrd) {
      this.sLibPathOrd = libPathOrd;

      try {
         this.setLibParentPathOrd(BOrd.make(libPathOrd).getParent().toString());
      } catch (Exception e) {
      }

   }

   /**
    * Both ord fields stay null until setLibPathOrd is called; every path-building method depends
    * on them.
    */
   public BAppLibrary() {
   }
}
