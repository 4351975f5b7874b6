/*
 * Builds a widget tree from an XML layout file read through an ord path. The constructor parses
 * the file into xRoot. initPanes or initPanesAndAssign then creates each top-level element as a
 * pane and every nested element as a widget, using reflection on its "type" attribute, and parks
 * them all flat in tempContainer under their element names. doParentAssignment must come after
 * that: it walks the XML again, moves each widget into the widget of its enclosing element, and
 * then empties tempContainer.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 *
 *A utility class that builds widgets from an XML layout.
 * 
 */
public class BLayoutUtil
  extends BObject
{
  public static final Type TYPE = Sys.loadType(BLayoutUtil.class);
  public Type getType() { return TYPE; }


  /**
   * Parsed layout root; it stays null if the file can't be read or parsed.
   */
  XElem xRoot;
  String sXMLPath;
  /**
   * Flat holding area for every created widget, keyed by XML element name, between the init call
   * and parent assignment. Names therefore need to be distinct across the whole layout for
   * assignToParent to fetch the right widget.
   */
  BWidget tempContainer;
  BWidget[] pane;
  boolean bDesignView;


  String sLocalXmlPath;

  int iExistingXMLVersion;
  public static WidgetSubscriber ws1;
  Lexicon lexicon;

	public BWidget[] initPanes() {
		XElem xParent = xRoot;
		XElem[] xPanes = xParent.elems();
		// Index i pairs with the i-th element of xRoot, and doParentAssignment relies on that
		// pairing for pane[j].
		pane = new BWidget[xParent.contentSize()];
		for (int i = 0; i < xPanes.length; i++)

		{
			try {
				pane[i] = (BWidget)Class.forName(xPanes[i].get("type")).newInstance();
			} catch (Exception ex) {
				BUtilityClass.LOG.trace("This class could not be instanciated :Exception------" + xPanes[i].get("type"));
			}
			pane[i].setSize(xPanes[i].getd("w"), xPanes[i].getd("h"));
			initWidgets(pane[i], xPanes[i]);
			
			tempContainer.add(xPanes[i].name(), pane[i]);

		}
		return pane;

	}

	public BWidget[] initPanesAndAssign() {
		XElem xParent = xRoot;
		XElem[] xPanes = xParent.elems();
		pane = new BWidget[xParent.contentSize()];
		for (int i = 0; i < xPanes.length; i++)

		{
			try {
				pane[i] = (BWidget)Class.forName(xPanes[i].get("type")).newInstance();
			} catch (Exception ex) {
				BUtilityClass.LOG.trace("This class could not be instanciated :Exception------" + xPanes[i].get("type"));
			}
			pane[i].setSize(xPanes[i].getd("w"), xPanes[i].getd("h"));
			initWidgets(pane[i], xPanes[i]);

			// This parks each pane in tempContainer under its XML name.
			tempContainer.add(xPanes[i].name(), pane[i]);

		}
		return pane;
	}

	 public BWidget[] doParentAssignment(IStaticReferenceCallback caller) {
		// The caller can reach every widget by name while they still sit in tempContainer, before
		// they are moved and the container is cleared.
		caller.makeStaticReferences(tempContainer);
		XElem[] xParents = xRoot.elems();
		for (int j = 0; j < xParents.length; j++) {
			assignToParent(pane[j], xParents[j]);
		}
		tempContainer.removeAll();
		return pane;
	}
	 
	 
	public BWidget[] doParentAssignment() {

		XElem[] xParents = xRoot.elems();
		for (int j = 0; j < xParents.length; j++) {
			assignToParent(pane[j], xParents[j]);
		}
		tempContainer.removeAll();
		return pane;
	}

	private final void initWidgets(BWidget widget, XElem xWidget) {

		XElem[] xChildren = xWidget.elems();

		BWidget[] children = new BWidget[xChildren.length];
		for (int i = 0; i < xChildren.length; i++) {

			try {
				children[i] = (BWidget)Class.forName(xChildren[i].get("type")).newInstance();
			} catch (Exception ex) {
			}
			// Bounds come from the x, y, w and h attributes, read as doubles.
			children[i].setBounds(xChildren[i].getd("x"), xChildren[i].getd("y"), xChildren[i].getd("w"), xChildren[i].getd("h"));

			String defaultText = null;
			if (xChildren[i].attrIndex("default_text") != -1) {
				defaultText = xChildren[i].get("default_text");
			}

			// default_text is a lexicon key, and only BLabel children get the looked-up text.
			if (defaultText != null && children[i] instanceof BLabel) {
				((BLabel)children[i]).setText(lexicon.getText(defaultText));
			}

			tempContainer.add(xChildren[i].name(), children[i]);

			if (children[i] instanceof BBorderPaneEx) {
				((BBorderPaneEx)children[i]).setLabel(new BLabel(lexicon.getText(xChildren[i].get("default_text"))));
				((BBorderPaneEx)children[i]).setBorder(BBorder.make(1));
				// Children nested inside a border pane are created and parked too; the widget
				// argument isn't read, so null is passed.
				initWidgets(null, xChildren[i]);
			}

		}

	}

	private final void assignToParent(BWidget widget, XElem xParent) {
		XElem[] xChild = xParent.elems();
		for (int i = 0; i < xChild.length; i++) {
			BWidget child = (BWidget)tempContainer.get(xChild[i].name());

			// Taken out of tempContainer first so that it has no parent when it is added to its
			// real one.
			tempContainer.remove(xChild[i].name());
			widget.add(xChild[i].name(), child);
			if (xChild[i].contentSize() != 0)
				assignToParent(child, xChild[i]);
		}
	}

	/**
	 * Depth-first search: a direct child named fxdName wins; otherwise each non-empty child
	 * subtree is searched in order and the first match is returned, or null when none matches.
	 */
	private final XElem getXElem(XElem xRoot, String fxdName) {
		XElem child;
		XElem found = null;

		if ((child = xRoot.elem(fxdName)) != null)

		{
			return child;
		} else {
			XElem[] xParents = xRoot.elems();

			for (int i = 0; i < xParents.length; i++) {
				if (xParents[i].contentSize() == 0)
					continue;

				if ((found = getXElem(xParents[i], fxdName)) != null)
					return found;
			}

		}
		return null;
	}

	private final void initFields() {
		xRoot = null;

		tempContainer = new BWidget();
		pane = null;
		bDesignView = false;
		iExistingXMLVersion = -1;
		lexicon = BAXUtil.getLexicon(BLayoutUtil.class);
	}

	public BLayoutUtil(String xmlPath) {
		initFields();
		sXMLPath = xmlPath;

		try {
			xRoot = XParser.make(((BIFile)BOrd.make(sXMLPath).get()).getInputStream()).parse();
		} catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in layoututil constructor 1");
		}

	}

	

}
