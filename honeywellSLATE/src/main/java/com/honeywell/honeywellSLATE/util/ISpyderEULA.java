/*
 * Holds a license agreement text and three short name strings as constants, and computes nothing
 * at run time.
 */
package com.honeywell.honeywellSLATE.util;

/**
 * Fields declared in an interface are implicitly public, static and final, so EULA_TEXT has the
 * same modifiers that the three fields at the end spell out.
 */
public interface ISpyderEULA {
	String EULA_TEXT = "HONEYWELL SOFTWARE END USER LICENSE AGREEMENT\n\n" +
						"HONEYWELL IS WILLING TO PROVIDE A LIMITED LICENSE OF THE SOFTWARE TO YOU ONLY ON\n" +
			"THE CONDITION THAT YOU ACCEPT ALL OF THE TERMS IN THIS AGREEMENT. PLEASE READ\n" +
			"THE TERMS AND CONDITIONS OF THIS AGREEMENT CAREFULLY BEFORE CLICKING ON THE \"I\n" +
			"ACCEPT\" BUTTON. BY CLICKING ON THE \"I ACCEPT\" BUTTON YOU ACKNOWLEDGE THAT YOU\n" +
			"HAVE READ THIS AGREEMENT AND AGREE TO BE BOUND BY ITS TERMS AND CONDITIONS. BY\n" +
			"INSTALLING, COPYING, DOWNLOADING, ACCESSING, OR OTHERWISE USING THE SOFTWARE\n" +
			"YOU REPRESENT THAT YOU ARE ACTING ON BEHALF OF YOUR EMPLOYER (SUCH EMPLOYER\n" +
			"HEREINFTER REFERRED TO AS \u0093YOU\u0094 OR THE \u0093LICENSEE\u0094), AND ARE AUTHORIZED TO, AND\n" +
			"DO, ACCEPT THESE TERMS ON ITS BEHALF. THE ACCEPTANCE OF THIS AGREEMENT IS\n" +
			"REQUIRED FOR USE OF THE LICENSED SOFTWARE.  IF YOU DO NOT AGREE TO THE TERMS OF\n" +
			"THIS AGREEMENT: (A) DO NOT INSTALL, COPY, DOWLOAD, ACCESS, OTHERWISE USE THE\n" +
			"SOFTWARE; AND (B) RETURN THE COMPLETE UNUSED SOFTWARE AND ALL ACCOMPANYING\n" +
			"ITEMS AND PACKING WITHIN 30 DAYS OF PURCHASE FOR A FULL REFUND OF ANY AMOUNT\n" +
			"PAID FOR THE RETURNED SOFTWARE. \n\n" +

			"This End User License Agreement (\u0093Agreement\u0094) is a legal contract between Honeywell International Inc.,\n" +
			"acting through its Environmental and Combustion Controls business, having an office at 100 Sample\n" +
			"Street, Exampleton XX 00000 (\u0093Honeywell\u0094), and You.  The right to use the Software is granted\n" +
			"only on the condition that You agree to the following terms:\n\n" +

			"1. LICENSE GRANT\n" +
			"1.1 Subject to the terms and conditions herein, Honeywell grants, and You accept, a nonexclusive, non-\n" +
			"transferable, limited license to install, execute, and use the Software with the Designated System. All\n" +
			"such use of the Software shall be for your internal business purposes, at and for the benefit of the\n" +
			"Designated Facility only.\n" +
			"1.2 The license granted in Section 1.1 above does not include the right to make copies of the Software.\n\n" +

			"2. PROPERTY RIGHTS\n" +
			"The Software is highly confidential and proprietary to Honeywell or Honeywell's Software vendor(s) and\n" +
			"title thereto remains in Honeywell or Honeywell's Software vendor(s). All applicable rights in patents,\n" +
			"copyrights, trademarks and trade secrets in the Software are and will remain in Honeywell or Honeywell's\n" +
			"Software vendor(s). You shall not sell, lease transfer, publicly disclose or display or otherwise make\n" +
			"available the Software or copies thereof to others. You agree to secure and protect the Software in a\n" +
			"manner consistent with the maintenance of Honeywell's or Honeywell's Software vendor's rights therein.\n" +
			"You shall not, and will not permit others, to modify, adapt, translate, reverse engineer, decompile,\n" +
			"disassemble or otherwise attempt to create derivate works or alter of the Software or discover its source\n" +
			"code.  The terms of this Section will survive termination or expiration of this Agreement. You understand\n" +
			"that violation of this provision may cause irreparable harm to Honeywell.\n\n" +

			"3. TERM AND TERMINATION\n" +
			"3.1 This Agreement is effective upon first installation, downloading, access, or other use of the Software\n" +
			"and shall remain in effect until terminated.\n" +
			"3.2 Honeywell may terminate this Agreement immediately if you fail to comply with any of terms and\n" +
			"conditions of this Agreement including, but not limited to, failing to pay any fees or charges when due.\n" +
			"Termination of this Agreement by Honeywell shall, among other things, constitute termination of all\n" +
			"licenses granted hereunder.\n" +
			"3.3 Within 5 days after the termination of this Agreement, unless the requirement is waived by Honeywell,\n" +
			"you will return to Honeywell the Software in the form provided by Honeywell and all copies.\n\n" +

			"4. TRANSFER\n" +
			"You understand that reproduction of copies of the Software and/or transfer of the Software or any copy \n" +
			"thereof may be a serious crime, as well as subjecting You to damages and attorneys' fees. You may not\n" +
			"transfer the original or any copy of the Software to another person except with Honeywell's prior written\n" +
			"approval. Honeywell has the right to terminate the License, to trace serial numbers, and to take legal\n" +
			"action if these conditions are violated. This License Agreement may not be assigned by You.\n\n" +

			"5. DISCLAIMER OF WARRANTY\n" +
			"THE SOFTWARE IS PROVIDED \"AS IS\" WITHOUT WARRANTY OF ANY KIND. FURTHER, HONEYWELL\n" +
			"DOES NOT WARRANT, GUARANTEE, OR MAKE ANY REPRESENTATIONS REGARDING THE USE, OR\n" +
			"THE RESULTS OF THE USE OF THE SOFTWARE IN TERMS OF CORRECTNESS, ACCURACY,\n" +
			"RELIABILITY OR OTHERWISE. THE ENTIRE RISK AS TO THE RESULTS AND PERFORMANCE OF THE\n" +
			"SOFTWARE IS ASSUMED BY YOU. IF THE SOFTWARE IS DEFECTIVE, YOU AND NOT HONEYWELL\n" +
			"ASSUMES THE ENTIRE COST OF ALL NECESSARY SERVICING, REPAIR OR CORRECTION.\n" +
			"HONEYWELL AND ITS SOFTWARE VENDORS EXCLUDE ALL WARRANTIES INCLUDING IMPLIED\n" +
			"WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE.\n\n" +

			"6. LIMITATION OF LIABILITY AND INDEMNIFICATION\n" +
			"6.1 Neither Honeywell nor anyone else who has been involved in the creation, production or delivery of\n" +
			"the Software shall be liable for any direct, indirect, consequential, or incidental damages (including\n" +
			"damages for loss of business profits, business interruption, loss of business information and the like)\n" +
			"arising out of training on the Software, nor the use of or inability to use such Software even if Honeywell\n" +
			"has been advised of the possibility of such damages.  In no event shall Honeywell will liable for any\n" +
			"amount in excess of the amounts paid by You for the Software.\n" +
			"6.2 You hereby release Honeywell from any and all liability relating directly or indirectly, to Honeywell\u0092s\n" +
			"providing training on the Software, your entry of data using the Software, your error in writing or\n" +
			"modifying software programs using the Software, or any other act relating to or arising out use of the\n" +
			"Software. Further, You agree to indemnify and hold Honeywell harmless from and against any claim, loss\n" +
			"of damage, arising directly or indirectly out of your use of the Software or the use of the Software by\n" +
			"anyone while the Software is licensed to You. In the event the cause of any damage cannot be\n" +
			"determined, the damage will be presumed to be caused by your use of the Software and this paragraph\n" +
			"shall apply with respect to such damage.\n\n" +
			
			"7. GENERAL\n" + 
			"7.1 Honeywell shall have the right, upon reasonable notice during business hours, to audit your use of\n" +
			"the Software for purposes of evaluating your compliance with this Agreement\n" +
			"7.2 This License Agreement may be amended only by an instrument in writing executed by You and\n" +
			"Honeywell.\n" +
			"7.3 You agree that no copy of the Software, nor any of its associated documentation, nor any other\n" +
			"information regarding such Software shall be transmitted into any country other than the country in which\n" +
			"the designated installation is located without the express written consent of Honeywell. Such written\n" +
			"consent must specify both the country from which the Software is to be moved and the country into\n" +
			"which the Software is to be moved.\n" +
			"7.4 Software, including technical data, is subject to U.S. export control laws, including the U.S. Export\n" +
			"Administration Act and its associated regulations, and may be subject to export or import regulations in\n" +
			"other countries. You agree to comply strictly with all such regulations and acknowledge that you have the\n" +
			"responsibility to obtain such licenses to export, re-export, or import the Software. The Software may not\n" +
			"be used, sold, resold, sublicensed, diverted, transferred, reshipped, or otherwise exported or re-\n" +
			"exported: (i) in, into or through any country designated as a terrorist supporting country by the U.S.\n" +
			"government or any of its agencies; (ii) in, into or through any country for which the U.S. has an embargo\n" +
			"or with which the U.S. or any of its agencies maintains comprehensive trade controls; (iii) to or by a\n" +
			"national or resident of the countries described in (i) or (ii); or (iv) to or by any party included in the\n" +
			"States Department of Commerce's Denied Persons List, Entity List or Unverified List; or the United\n" +
			"States Department of the Treasury's Specially Designated Nationals, Specially Designated Global\n" +
			"Terrorists, Specially Designated Narcotics Traffickers, or Specially Designated Terrorists List; or the\n" +
			"United States Department of State's Designated Foreign Terrorist Organizations or Debarred Persons\n" +
			"List; or is otherwise designated by the U.S. government, or any of its agencies, as a party with which it is\n" +
			"unlawful to do business.\n" +
			"7.5 The Software is provided with restricted rights. With respect to any acquisition of the Software by or\n" +
			"for any unit or agency of the U.S. Government (\"Government\"), the Software shall be classified as\n" +
			"\"Commercial Computer Software,\" as that term is defined in the applicable provisions of the Federal\n" +
			"Acquisition Regulation (\"FAR\") and supplements thereto, including the Department of Defense (\u0093DoD\u0094)\n" +
			"FAR Supplement (\"DFARS\"). If the Software  is supplied for use by DoD, the Software is delivered\n" +
			"subject to the terms of this Agreement and either (i) in accordance with DFARS 252.227-7202-1(a) and\n" +
			"227.7202-3(a), or (ii) with restricted rights in accordance with DFARS 252.227 7013(c)(1)(ii), as applicable.\n" +
			"If the Software  is supplied for use by a federal agency other than DoD, the Software  is restricted\n" +
			"computer software delivered subject to the terms of this Agreement and (i) FAR 12.212(a); (ii) FAR\n" +
			"52.227-19; or (iii) FAR 52.227-14 (ALT III), as applicable.\n" +
			"7.6 The failure of either party to enforce at any time any of the provisions of this agreement shall not be\n" +
			"construed to be a continuing waiver of any provisions hereunder nor shall any such failure prejudice the\n" +
			"right of such party to take any action in the future to enforce any provisions hereunder.\n" +
			"7.7 In the event any provision of this Agreement is determined to be illegal, invalid, or unenforceable, the\n" +
			"validity and enforceability of the remaining provisions of this Agreement will not be affected and, in lieu\n" +
			"of such illegal, invalid, or unenforceable provision, there will be added as part of this Agreement one or\n" +
			"more provisions as similar in terms as may be legal, valid and enforceable under applicable law.\n" +
			"7.8 You acknowledge that any breach of your obligations hereunder with respect to the Software or the\n" + 
			"confidential information of Honeywell will cause Honeywell irreparable injury for which it has no adequate\n" + 
			"remedy at law. You further agree that Honeywell will be entitled to seek and obtain equitable relief,\n" + 
			"including preliminary injunctions and temporary restraining orders, to prevent any unauthorized use of the\n" +
			"Software and confidential information, without posting of bond or other security, in addition to all other\n" +
			"remedies available to it under this Agreement or other applicable law.\n" +
			"7.9 This Agreement will be governed by and interpreted in accordance with the laws of the State of\n" + 
			"Minnesota without reference to conflict of laws principles.  If for any reason a court of competent\n" + 
			"jurisdiction finds any provision of the Agreement to be unenforceable, that provision will be enforced to\n" + 
			"the maximum extent possible to effectuate the intent of the parties, and the remainder of the Agreement\n" + 
			"will continue in full force and effect.  This Agreement shall not be governed by the United Nations\n" + 
			"Convention on Contracts for the International Sale of Goods, or by the Uniform Computer Information\n" + 
			"Transactions Act (UCITA).  The parties agree that exclusive jurisdiction for any dispute arising out of or\n" +
			"relating to this Agreement lies within courts located in the State of Minnesota.  Notwithstanding the\n" + 
			"foregoing, any judgment may be enforced in any United States or foreign court\n\n" +

			"8. DEFINITIONS\n" + 
			"8.1 \u0093Designated Facility\u0094 means the particular building(s) owned or operated by you or authorized\n" +
			"Honeywell customers at the locations authorized by Honeywell for use with the Software.\n" +
			"8.2 \u0093Designated System\u0094 means the equipment and/or computer hardware authorized by Honeywell for\n" +
			"use with the Software.\n" +
			"8.3 \u0093Software\u0094 means the computer software in machine-readable, object code form only, owned and\n" +
			"distributed by Honeywell via CD ROM, the Internet, or other distribution mechanism, including any\n" +
			"Updates to such Software that may be provided by Honeywell to this Agreement.\n" +
			"8.4 \u0093Updates\u0094 means any enhancement, upgrade, or modification to the Licensed Software that may be\n" +
			"provided by Honeywell under this Agreement but excluding any items licensed, marketed or distributed\n" +
			"by Honeywell as a separately-priced product.";

	/**
	 * These three strings carry no logic here; their meaning comes from the code that reads them,
	 * and an edit reaches other classes only after those classes are rebuilt.
	 */
	public static final String EULA_PROPERTIES_DIR_NAME = "Spyder_EULA";
	public static final String EULA_HEADER_NAME = "End User License Agreement";
	public static final String EULA_SUFFIX = "_EULA";

}
