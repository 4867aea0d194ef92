/*
 * Builds a fixed, ordered list of format groups, each pairing a context prefix, a display name
 * read from a resource bundle, and an array of format ID strings. The constructor fills the vector
 * once in a set order, so each group's position is its index for get. The GUL flag changes only
 * the documents group. The bundle lives in a static field: class loading sets it to
 * allaria.Res_en, and each construction replaces it with the requested locale's bundle, so the
 * latest instance decides it for all.
 */
package allaria;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

//=================================================================================
// FormatGroups
//=================================================================================
/* contains the format groups */

public class FormatGroups
{
	/**
	 * Holds one group's data, filled field by field by the enclosing constructor; as a non-static
	 * inner class it can only be created through a FormatGroups instance, and its fields stay null
	 * until assigned.
	 */
	public class FormatGroup
	{
		/**
		 * Ends with a slash in every group, and several begin with an exclamation mark; the
		 * strings are stored exactly as written.
		 */
		public String m_Context = null; // identifying string
		public String m_DisplayName = null; // name to be displayed in objects	
		/**
		 * FormatObject hands this same array out as its required formats, so changes to it show
		 * through there.
		 */
		public String [] m_IDs = null;		
	}
	/**
	 * Keeps the groups in insertion order; the constructor adds thirteen, so the vector grows once
	 * past its initial capacity of twelve.
	 */
	Vector m_Groups = new Vector(12); // initial capacity set to 12

	// constructor
	public FormatGroups(Locale loc, boolean GUL)
	{
		// Overwrites the static bundle for every instance; getBundle and the getString calls below
		// throw MissingResourceException if the bundle or a key is absent, and construction stops
		// there.
		res = ResourceBundle.getBundle("allaria.Res", loc);
		
		// Reused as a variable only; each block allocates a fresh FormatGroup before filling it,
		// so the vector never holds the same object twice.
		FormatGroup temp = null;

		
		 // Archive and compressed  formats
		temp = new FormatGroup();
		temp.m_Context = new String("ARCHIVE/");		
		temp.m_DisplayName = res.getString("Archive_Compressed");		
		temp.m_IDs = new String [ ] {						
							"ZIP", "TAR", "LHA", "ACE", "PKARC", "ARJ",
							"RAR", "GZIP", "Z"						
						};		
		// Index 0; each later add takes the next index, so reordering these blocks changes what
		// get returns for a given number.
		m_Groups.add(temp);		


		// Mail messages
		temp = new FormatGroup();
		temp.m_Context = new String("MAILMSG/");		
		temp.m_DisplayName = res.getString("MailMsg");		
		temp.m_IDs = new String [ ] {						
							"MIME", "TNEF"						
						};
		m_Groups.add(temp);		
		
		// HTML_content
		temp = new FormatGroup();
		temp.m_Context = new String("!HTML/");		
		temp.m_DisplayName = res.getString("HTML_content");		
		temp.m_IDs = new String [ ] {						
							"HTML"
						};		
		m_Groups.add(temp);		

		// UUE_and_BASE64
		temp = new FormatGroup();
		temp.m_Context = new String("!UUEFILE/");		
		temp.m_DisplayName = res.getString("UUE_and_BASE64");		
		temp.m_IDs = new String [ ] {						
							"UUEFILE"						
						};		
		m_Groups.add(temp);		


		// Documents
		temp = new FormatGroup();
		temp.m_Context = new String("OI/DOC/");		
		temp.m_DisplayName = res.getString("Documents");		
		temp.m_IDs = new String [ ] {						
							"1000", "1001", "1076", "1082", "1102",
							"1054", "1055", "1065", "1096", "1126",
							"1146", "1029", "1030", "1073", "1125",
							"1133", "1086", "1087", "1144", "1048",
							"1049", "1068", "1093", "1105", "1094",
							"1047", "1143", "1003", "1002", "1026",
							"1050", "1067", "1064", "1004", "1023",
							"1005", "1038", "1075", "1097", "1107",
							"1139", "1035", "1059", "1080", "1078",
							"1083", "1044", "1045", "1006", "1007",
							"1008", "1009", "1010", "1011", "1012",
							"1013", "1014", "1015", "1016", "1017",
							"1018", "1019", "1020", "1021", "1022",
							"1024", "1025", "1031", "1032", "1033",
							"1034", "1036", "1037", "1039", "1041", 
							"1043", "1046", "1051", "1053", "1056",
							"1057", "1070", "1058", "1060", "1061",
							"1062", "1063", "1066", "1069", "1071",
							"1072", "1074", "1077", "1040", "1079",
							"1084", "1085", "1140", "1088", "1089",
							"1090", "1091", "1028", "1081", "1092",
							"1095", "1098", "1106",	"1108", "1145",
							"1124",	"1127",	"1128", "1134", "1168",
							"1129",	"1130", "1131", "1135", "1136",
							"1137",	"1138", "1166", "1167",	"1132",
							"1141",	"1142", "1150",	"1165", "1171",
							"1172",	"1173",	"1179",	"1180", "1185",
							"1186",	"1189", "1191"							
						};				
		
		// With the flag set, the documents list is swapped for one that drops 1185, 1186, 1189 and
		// 1191 and ends with GUL instead; the swap happens before the add, so only one version is
		// stored.
		if(GUL)
		{
			temp.m_IDs = new String [ ] {		
							"1000", "1001", "1076", "1082", "1102",
							"1054", "1055", "1065", "1096", "1126",
							"1146", "1029", "1030", "1073", "1125",
							"1133", "1086", "1087", "1144", "1048",
							"1049", "1068", "1093", "1105", "1094",
							"1047", "1143", "1003", "1002", "1026",
							"1050", "1067", "1064", "1004", "1023",
							"1005", "1038", "1075", "1097", "1107",
							"1139", "1035", "1059", "1080", "1078",
							"1083", "1044", "1045", "1006", "1007",
							"1008", "1009", "1010", "1011", "1012",
							"1013", "1014", "1015", "1016", "1017",
							"1018", "1019", "1020", "1021", "1022",
							"1024", "1025", "1031", "1032", "1033",
							"1034", "1036", "1037", "1039", "1041", 
							"1043", "1046", "1051", "1053", "1056",
							"1057", "1070", "1058", "1060", "1061",
							"1062", "1063", "1066", "1069", "1071",
							"1072", "1074", "1077", "1040", "1079",
							"1084", "1085", "1140", "1088", "1089",
							"1090", "1091", "1028", "1081", "1092",
							"1095", "1098", "1106",	"1108", "1145",
							"1124",	"1127",	"1128", "1134", "1168",
							"1129",	"1130", "1131", "1135", "1136",
							"1137",	"1138", "1166", "1167",	"1132",
							"1141",	"1142", "1150",	"1165", "1171",
							"1172",	"1173",	"1179",	"1180",	"GUL"
						};	
		}
		// Documents lands at index 4, after the archive, mail, HTML and UUE groups.
		m_Groups.add(temp);
		
		temp = new FormatGroup();
		temp.m_Context = new String("OI/DTBASE/");		
		temp.m_DisplayName = 	res.getString("Databases");		
		temp.m_IDs = new String [ ] {						
							"1200", "1201", "1202", "1203", "1205",
							"1217", "1206", "1207", "1208", "1209",
							"1210", "1211", "1212", "1213", "1214",
							"1219", "1218", "1222",	"1223", "1216",
							"1220", "1221",	"1215",	"1204"							
						};
		m_Groups.add(temp);
		
		// Spreadsheets
		temp = new FormatGroup();
		temp.m_Context = new String("OI/SPREAD/");		
		temp.m_DisplayName = 	res.getString("Spreadsheets");		
		temp.m_IDs = new String [ ] {						
							"1400", "1401", "1402", "1403", "1421", 
							"1435",	"1443",	"1430",	"1431", "1404", 
							"1406", "1408", "1409", "1410", "1413", 
							"1414", "1416", "1423", "1425", "1417", 
							"1407", "1418", "1426",	"1432", "1411", 
							"1412", "1427", "1428", "1429", "1444",
							"1445",	"1447",	"1433",	"1434",	
							"1420", "1422",	"1405", "1415", "1419", 
							"1436", "1437",	"1424",	"1438",	"1439", 
							"1440", "1441",	"1442",	"1446", "1448",
							"1449", "1450", "1451"							
						};
		m_Groups.add(temp);
		
		// Multimedia
		temp = new FormatGroup();
		temp.m_Context = new String("OI/MMEDIA/");		
		temp.m_DisplayName = 	res.getString("Multimedia");		
		temp.m_IDs = new String [ ] {						
							"1700", "1701", "1702", "1703", "1704", "1705"
						};
		m_Groups.add(temp);
		
		// Images
		temp = new FormatGroup();
		temp.m_Context = new String("OI/IMAGE/");		
		temp.m_DisplayName = 	res.getString("Images");		
		temp.m_IDs = new String [ ] {						
							"1500", "1602", "1515",	"1516", "1603", "1501", "1502", "1503",
							"1504",	"1505", "1506",	"1508",	"1509",	"1510",	"1511",	"1512",
							"1513", "1514", "1517",	"1518",	"1520",	"1521",	"1522",	"1523",
							"1524",	"1525", "1526",	"1528",	"1529",	"1530",	"1531",	"1536",
							"1532",	"1533",	"1534",	"1535",	"1540",	"1538",	"1562",	"1543",
							"1592",	"1581",	"1600",	"1548",	"1549",	"1566",	"1567",	"1563",
							"1539",	"1537",	"1541",	"1542",	"1544",	"1545",	"1546",	"1547",
							"1550",	"1507",	"1527",	"1556",	"1606",	"1551",	"1552",	"1553",
							"1554",	"1555",	"1557",	"1558",	"1559",	"1560",	"1561",	"1564",
							"1565",	"1568",	"1569",	"1570",	"1571",	"1572",	"1573",	"1574",
							"1575",	"1576",	"1577",	"1578",	"1579",	"1580",	"1585",	"1586",
							"1587",	"1588",	"1589",	"1590",	"1591",	"1593",	"1594",	"1582",
							"1583",	"1596",	"1598",	"1595",	"1597",	"1599",	"1601",	"1604",
							"1607",	"1650",	"1651",	"1652",	"1653",	"1654",	"5000",	"5001",
							"5002",	"5003",	"5004",	"5005",	"5006",	"5007",	"5008",	"5009",
							"5010", "5011", "5012",	"5013",	"5014",	"1610" 	
						};
		m_Groups.add(temp);
		
		temp = new FormatGroup();
		temp.m_Context = new String("MAGICBYTE/");		
		temp.m_DisplayName = res.getString("McAfeeVirusDefinitionFile");		
		temp.m_IDs = new String [ ] {						
							"OLYMPUSDRIVER"	
						};
		m_Groups.add(temp);
		
		// Special
		temp = new FormatGroup();
		temp.m_Context = new String("OI/SPECIAL/");		
		temp.m_DisplayName = res.getString("Special");		
		temp.m_IDs = new String [ ] {						
							"1800",	"1805",	"1808",	"1809",	"1810",	"1811",
							"1812"
						};
		m_Groups.add(temp);
		
		// GeneralText
		temp = new FormatGroup();
		temp.m_Context = new String("OI/GENERIC/");		
		temp.m_DisplayName = 	res.getString("GeneralText");		
		temp.m_IDs = new String [ ] {						
							"GENERAL_TEXT"	
						};
		m_Groups.add(temp);
		
		// Unrecognised formats
		temp = new FormatGroup();
		temp.m_Context = new String("UNRECOGNISED/");		
		temp.m_DisplayName = 	res.getString("Unrecognised_formats");		
		temp.m_IDs = new String [ ] {						
							"Unrecognised"	
						};
		// Index 12, the last group.
		m_Groups.add(temp);


	}
	/**
	 * Returns the group at a position from 0 through 12; elementAt throws for a negative or too
	 * large index, and the catch turns that into null, so get(13) or get(-1) yields null rather
	 * than an exception.
	 */
	FormatGroup get(int index)
	{
		try
		{
			return (FormatGroup)m_Groups.elementAt(index);
		}
		catch(Exception e)
		{
			return null;
		}		
	}
	/**
	 * Set when the class loads, before any constructor runs, then replaced by each constructor;
	 * only the constructor reads it.
	 */
	static ResourceBundle res =
           ResourceBundle.getBundle("allaria.Res_en");

};
