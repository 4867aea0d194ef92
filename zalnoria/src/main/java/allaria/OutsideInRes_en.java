/*
 * Maps format identifier strings to readable format names for display. The base ListResourceBundle
 * calls getContents, indexes the returned pairs by key, and answers getString and getKeys from
 * that index, so the table below is the whole of this class's data. Judging by the names stored,
 * the numeric keys are grouped in ranges: 1000s word processors, 1200s databases, 1400s
 * spreadsheets, 1500s and 1600s graphics and presentations, 1700s sound and video, 1800s archives
 * and executables, 4000s unidentified or plain-text encodings, and 5000s embedded pictures.
 * Symbolic keys such as "ZIP" or "MIME" and two category labels follow the numeric ones.
 */
package allaria;

import java.util.ListResourceBundle;

/**
 * English display names for file format identifiers, loaded through java.util.ResourceBundle. The
 * "_en" suffix makes this class the English-locale member of the "allaria.OutsideInRes"
 * bundle family, so getBundle resolves it for English locales by class name alone. Renaming the
 * class or moving its package breaks that resolution and makes lookups fall through to another
 * locale or throw MissingResourceException. Each key maps to exactly one String value, and callers
 * are expected to use getString.
 */
public class OutsideInRes_en extends ListResourceBundle
{
  
   /**
    * Every row is a {key, display name} pair, and keys are matched as exact strings, so a numeric
    * code such as 1038 must be looked up as "1038". The array is created as String[][], so storing
    * a non-String value in it at runtime would throw ArrayStoreException even though the declared
    * type is Object[][]. The rows are not sorted ("1610" comes after "1654"), which does not
    * matter because the base class builds its own index. Some numbers in a range have no row (for
    * example "1027" and "1042"). For those, getString falls back to the parent bundle and then
    * throws MissingResourceException. Two codes, "1999" and "4006", share the name "Unknown
    * format".
    */
   final static Object[][] contents = new String[][] {
     {"1000","Microsoft Word for DOS 4.x"},
     
     {"1001","Microsoft Word for DOS 5.x"},
     
     {"1002","Wordstar 5.0"},
     
     {"1003","Wordstar 4.0"},
     
     {"1004","Wordstar 2000"},
     
     {"1005","WordPerfect 5.0"},
     
     {"1006","MultiMate 3.6"},
     
     {"1007","MultiMate Advantage 2"},
     
     {"1008","IBM DCA/RFT"},
     
     {"1009","IBM DisplayWrite 2 or 3"},
     
     {"1010","SmartWare II"},
     
     {"1011","Samna"},
     
     {"1012","PFS: Write A"},
     
     {"1013","PFS: Write B"},
     
     {"1014","Professional Write 1"},
     
     {"1015","Professional Write 2"},
     
     {"1016","IBM Writing Assistant"},
     
     {"1017","First Choice WP"},
     
     {"1018","WordMarc"},
     
     {"1019","Navy DIF"},
     
     {"1020","Volkswriter"},
     
     {"1021","DEC DX 3.0"},
     
     {"1022","Sprint"},
     
     {"1023","WordPerfect 4.2"},
     
     {"1024","Total Word"},
     
     {"1025","Wang IWP"},
     
     {"1026","Wordstar 5.5"},
     
     {"1028","Rich Text Format"},
     
     {"1029","Microsoft Mac Word 3.0"},
     
     {"1030","Microsoft Mac Word 4.0"},
     
     {"1031","Mass 11 PC"},

     {"1032","MacWrite II"},
    
     {"1033","XyWrite / Nota Bene"},
     
     {"1034","IBM DCA/FFT"},
     
     {"1035","Mac WordPerfect 1.x"},
     
     {"1036","IBM DisplayWrite 4"},
     
     {"1037","Mass 11 VAX"},
     
     {"1038","WordPerfect 5.1/5.2"},
     
     {"1039","MultiMate 4.0"},
     
     {"1040","Q&A Write"},
     
     {"1041","MultiMate Note"},
     
     {"1043","PC File 5.0 Doc"},
     
     {"1044","Lotus Manuscript 1.0"},
     
     {"1045","Lotus Manuscript 2.0"},
     
     {"1046","Enable WP 3.0"},
     
     {"1047","Microsoft Windows Write"},
     
     {"1048","Microsoft Works 1.0"},
     
     {"1049","Microsoft Works 2.0"},
     
     {"1050","Wordstar 6.0"},
     
     {"1051","OfficeWriter"},
     
     {"1053","IBM DisplayWrite 5"},
     
     {"1054","Microsoft Word for Windows 1.x"},
     
     {"1055","Microsoft Word for Windows 1.x (Complex)"},
     
     {"1056","Ami"},
     
     {"1057","Ami Pro"},
     
     {"1058","First Choice 3 WP"},
     
     {"1059","Mac WordPerfect 2.0"},
     
     {"1060","Mac Works 2.0 WP"},
     
     {"1061","Professional Write Plus"},

     {"1062","Legacy"},
     
     {"1063","Signature"},
     
     {"1064","Wordstar for Windows"},
     
     {"1065","Microsoft Word for Windows 2.0"},
     
     {"1066","JustWrite 1.0"},
     
     {"1067","Wordstar 7.0"},
     
     {"1068","Windows Works WP"},
     
     {"1069","JustWrite 2.0"},
     
     {"1070","Ami [Clip]"},
     
     {"1071","Legacy [Clip]"},
     
     {"1072","Pro Write Plus [Clip]"},
     
     {"1073","Microsoft Mac Word 5.x"},
     
     {"1074","Enable WP 4.x"},
     
     {"1075","WordPerfect 6.0"},
     
     {"1076","Microsoft Word for DOS 6.x"},
     
     {"1077","DEC DX 3.1"},
     
     {"1078","WordPerfect Encrypted"},
     
     {"1079","Q&A Write 3"},
     
     {"1080","Mac WordPerfect 3.0"},
     
     {"1081","CEO Word"},
     
     {"1082","Microsoft Word 6.0 or 7.0"},
     
     {"1083","WordPerfect 5.1 Far East"},
     
     {"1084","Ichitaro 3.x"},
     
     {"1085","Ichitaro 4.x/5.x/6.x"},
     
     {"1086","Microsoft Word for Windows 1.2 J"},
     
     {"1087","Microsoft Word for Windows 5.0 J"},
     
     {"1088","Matsu 4"},
     
     {"1089","Matsu 5"},
     
     {"1090","P1 Japan"},
     
     {"1091","Rich Text Format Japan"},
     
     {"1092","CEO Write"},
     
     {"1093","Windows Works 3.0 WP"},
     
     {"1094","Microsoft WordPad"},
     
     {"1095","WP/Novell Unknown Format"},
     
     {"1096","Microsoft Word for Windows 2.0 Object"},
     
     {"1097","WordPerfect 6.1/2000/2002"},
     
     {"1098","Fulcrum Document Format"},
     
     {"1101","Internet HTML"},
     
     {"1102","Microsoft Word 7.0"},
     
     {"1103","Arehangeul"},
     
     {"1104","Hana"},
     
     {"1105","Windows Works 4.0 WP"},
     
     {"1106","PerfectWorks for Windows"},
     
     {"1107","WordPerfect 7.0/8.0/10.0"},
     
     {"1108","WordPro 96"},
     
     {"1109","HTML - Central European"},
     
     {"1110","HTML - Japanese (ShiftJIS)"},
     
     {"1111","HTML - Japanese (EUC)"},
     
     {"1112","HTML - Chinese (Big5)"},
     
     {"1113","HTML - Chinese (EUC)"},
     
     {"1114","HTML - Chinese (GB)"},
     
     {"1115","HTML - Korean (Hangul)"},
     
     {"1116","HTML - Cyrillic (ANSI 1251)"},
     
     {"1117","HTML - Cyrillic (KOI8-R)"},
     
     {"1118","Cyrillic Text (ANSI 1251)"},
     
     {"1119","Cyrillic Text (KOI8-R)"},
     
     {"1124","Digital WPS Plus"},
     
     {"1125","Microsoft Mac Word 6"},
     
     {"1126","Microsoft Word 97/98"},
     
     {"1127","Rainbow"},
     
     {"1128","Interleaf 6"},
     
     {"1129","MIFF 3.0"},
     
     {"1130","MIFF 4.0"},
     
     {"1131","MIFF 5.0"},
     
     {"1132","Text Mail"},

     {"1133","Microsoft Mac Word 97"},
     
     {"1134","Interleaf Japan"},
     
     {"1135","MIFF 3.0 Japan"},
     
     {"1136","MIFF 4.0 Japan"},
     
     {"1137","MIFF 5.0 Japan"},
     
     {"1138","MIFF 5.5"},
     
     {"1139","WordPerfect 8.0/10.0"},
     
     {"1140","Ichitaro 8.x/9.x/10.x"},
     
     {"1141","vCard"},
     
     {"1142","HTML - Cascading Style Sheets"},
     
     {"1143","Microsoft Outlook (.msg)"},
     
     {"1144","Microsoft Pocket Word"},
     
     {"1145","WordPro 97/Millennium"},

     {"1146","Microsoft Word 2000"},
     
     {"1147","Microsoft Word 2000 HTML"},
     
     {"1148","Microsoft Excel 2000 HTML"},
     
     {"1149","Microsoft PowerPoint 2000 HTML"},
     
     {"1150","Extensible Markup Language (XML)"},
     
     {"1151","Wireless Markup Language (WML)"},

     {"1153","HTML - Japanese (JIS)"},
     
     {"1154","WML - Chinese (Big5)"},
     
     {"1155","WML - Chinese (EUC)"},
     
     {"1156","WML - Chinese (GB)"},
     
     {"1157","WML - Cyrillic (ANSI 1251)"},
     
     {"1158","WML - Cyrillic (KOI8-R)"},
     
     {"1159","WML - Japanese (JIS)"},
     
     {"1160","WML - Japanese (ShiftJIS)"},
     
     {"1161","WML - Japanese (EUC)"},
     
     {"1162","WML - Korean (Hangul)"},
     
     {"1163","WML - Central European"},
     
     {"1165","StarOffice Writer 5.2"},
     
     {"1166","MIFF 6.0"},
     
     {"1167","MIFF 6.0 Japan"},
     
     {"1168","MIFF"},
     
     {"1170","ASCII Text"},

     {"1171","Handheld Device Markup Language (HDML)"},

     {"1172","Compact HTML (CHTML)"},
     
     {"1173","XHTML Basic"},
     
     {"1174","AvantGo HTML"},

     {"1175","Web Clipping Application (WCA) HTML"},
     
     {"1179","Hangul Word Processor 97"},
     
     {"1180","Hangul Word Processor 2002"},

     {"1185","Microsoft Word 2002"},

     {"1186","Microsoft Word 2003"},

     {"1189","Microsoft Outlook (.pst)"},

     {"1191","Microsoft Works 2000"},

     {"1200","Smart DataBase"},
     
     {"1201","DBase III"},
     
     {"1202","DBase IV or V"},
     
     {"1203","Framework III"},
     
     {"1204","Microsoft Works DB"},
     
     {"1205","DataEase 4.x"},
     
     {"1206","Paradox 2 or 3"},
     
     {"1207","Paradox 3.5"},
     
     {"1208","Q&A Database"},
     
     {"1209","Reflex"},
     
     {"1210","R:Base System V"},
     
     {"1211","R:Base 5000"},
     
     {"1212","R:Base File 1"},
     
     {"1213","R:Base File 3"},
     
     {"1214","First Choice DB"},
     
     {"1215","Mac Works 2.0 DB"},
     
     {"1216","Windows Works DB"},
     
     {"1217","Paradox"},
     
     {"1218","Microsoft Access"},
     
     {"1219","CEO Decision Base"},
     
     {"1220","Windows Works 3.0 DB"},
     
     {"1221","Windows Works 4.0 DB"},
     
     {"1222","Microsoft Access 7"},

     {"1223","Microsoft Project 98"},
     
     {"1400","Symphony"},
     
     {"1401","Lotus 1-2-3 1.0"},
     
     {"1402","Lotus 1-2-3 2.0"},
     
     {"1403","Lotus 1-2-3 3.x"},
     
     {"1404","Smart Spreadsheet"},
     
     {"1405","Microsoft Excel 2.x"},
     
     {"1406","Enable Spreadsheet"},
     
     {"1407","Microsoft Works SS"},
     
     {"1408","VP-Planner"},
     
     {"1409","Mosaic Twin"},
     
     {"1410","SuperCalc 5"},
     
     {"1411","Quattro Pro"},
     
     {"1412","Quattro"},
     
     {"1413","PFS: Plan"},
     
     {"1414","First Choice SS"},
     
     {"1415","Microsoft Excel 3.0"},
     
     {"1416","Generic WKS"},
     
     {"1417","Mac Works 2.0 SS"},
     
     {"1418","Windows Works SS"},
     
     {"1419","Microsoft Excel 4.0"},
     
     {"1420","Quattro Pro for Windows"},
     
     {"1421","Lotus 1-2-3 4.x / 5.x"},
     
     {"1422","Quattro Pro Windows Japan"},
     
     {"1423","CEO Spreadsheet"},
     
     {"1424","Microsoft Excel 5.0/7.0"},
     
     {"1425","Multiplan 4.0"},
     
     {"1426","Windows Works 3.0 SS"},
     
     {"1427","Quattro Pro 4.0"},
     
     {"1428","Quattro Pro 5.0"},
     
     {"1429","Quattro Pro Win 6.0"},
     
     {"1430","Lotus 123 Release 2 for OS/2"},
     
     {"1431","Lotus 123 for OS/2 Chart"},
     
     {"1432","Windows Works 4.0 SS"},
     
     {"1433","Quattro Pro Win 7.0/8.0"},
     
     {"1434","Quattro Pro Win 7.0/8.0 Graph"},
     
     {"1435","Lotus 1-2-3 97 Edition"},
     
     {"1436","Microsoft Excel 4.0 for Mac"},
     
     {"1437","Microsoft Excel 5.0"},
     
     {"1438","Microsoft Excel 97/98"},
     
     {"1439","MS Excel 3.0 Workbook"},
     
     {"1440","MS Excel 4.0 Workbook"},
     
     {"1441","MS Excel 4.0 Workbook with Mac Header"},
     
     {"1442","MS Excel 4.0 Workbook without Mac Header"},
     
     {"1443","Lotus 1-2-3 98/Millennium Edition"},
     
     {"1444","Quattro Pro 8.0"},
     
     {"1445","Quattro Pro Win 9.0"},
     
     {"1446","Microsoft Excel 2000"},
     
     {"1447","Quattro Pro Win 10.0"},
     
     {"1448","Microsoft Excel 2002"},
     
     {"1449","StarOffice Calc 5.2"},
     
     {"1450","Quattro Pro Win 11.0"},

     {"1451","Microsoft Excel 2003"},

     {"1500","Windows Bitmap"},
     
     {"1501","Tagged Image File Format"},
     
     {"1502","Paintbrush"},
     
     {"1503","Compuserve GIF"},
     
     {"1504","EPS (TIFF Header)"},
     
     {"1505","CCITT Group 3 Fax"},
     
     {"1506","Mac PICT2"},
     
     {"1507","WordPerfect Graphic"},
     
     {"1508","Windows Metafile"},
     
     {"1509","Lotus PIC"},
     
     {"1510","Mac PICT"},
     
     {"1511","Ami Draw"},
     
     {"1512","Targa"},
     
     {"1513","GEM Image"},
     
     {"1514","OS/2 Bitmap"},
     
     {"1515","Windows Icon"},
     
     {"1516","Windows Cursor"},
     
     {"1517","Micrografx product"},
     
     {"1518","MacPaint"},
     
     {"1520","Corel Draw 2.0"},
     
     {"1521","Corel Draw 3.0"},
     
     {"1522","HP Graphics Language"},
     
     {"1523","Harvard 3.0 Chart"},
     
     {"1524","Harvard 2.0 Chart"},
     
     {"1525","Harvard 3.0 Presentation"},
     
     {"1526","Freelance"},
     
     {"1527","WordPerfect Graphic 2"},
     
     {"1528","CGM Graphic Metafile"},
     
     {"1529","Excel 2.x Chart"},
     
     {"1530","Excel 3.0 Chart"},
     
     {"1531","Excel 4.0 Chart"},
     
     {"1532","Candy 4"},
     
     {"1533","Hanako 1.x"},
     
     {"1534","Hanako 2.x"},
     
     {"1535","JPEG File Interchange"},
     
     {"1536","Excel 5.0/7.0 Chart"},
     
     {"1537","Corel Draw 4.0"},
     
     {"1538","PowerPoint 4.0"},
     
     {"1539","Multipage PCX"},
     
     {"1540","PowerPoint 3.0"},
     
     {"1541","Corel Draw 5.0"},
     
     {"1542","OS/2 Metafile"},
     
     {"1543","PowerPoint 7.0"},
     
     {"1544","AutoCAD DXF (ASCII)"},
     
     {"1545","AutoCAD DXF (Binary)"},
     
     {"1546","AutoCAD DXB"},
     
     {"1547","Freelance 96/97/Millennium Edition"},
     
     {"1548","Mac PowerPoint 3.0"},
     
     {"1549","Mac PowerPoint 4.0"},
     
     {"1550","WordPerfect Presentations"},
     
     {"1551","OS/2 Warp Bitmap"},
     
     {"1552","AutoCAD Drawing 12"},
     
     {"1553","AutoCAD Drawing 13"},
     
     {"1554","Adobe Illustrator"},
     
     {"1555","Corel Presentations 7.0/8.0/9.0/10.0"},
     
     {"1556","WordPerfect Graphic 7.0/8.0/9.0"},
     
     {"1557","Adobe Acrobat (PDF)"},

     {"1558","Framemaker"},

     {"1559","RAS - Sun Raster"},
     
     {"1560","AutoShade Rendering"},
     
     {"1561","Kodak Photo CD"},
     
     {"1562","PowerPoint 4.0 (extracted from docfile)"},
     
     {"1563","Mac PowerPoint 4.0 (extracted from docfile)"},
     
     {"1564","Enhanced Windows Metafile"},
     
     {"1565","GEM"},
     
     {"1566","Mac PowerPoint 3.0 (Binary)"},
     
     {"1567","Mac PowerPoint 4.0 (Binary)"},
     
     {"1568","Harvard Graphics for Windows"},
     
     {"1569","IGES Drawing File Format"},
     
     {"1570","IBM Picture Interchange Format"},
     
     {"1571","X-Windows Bitmap"},
     
     {"1572","X-Windows Pixmap"},
     
     {"1573","CALS Raster File Format"},
     
     {"1574","Portable Network Graphics Format"},

     {"1575","X-Windows Dump"},

     {"1576","CorelDraw ClipArt"},
     
     {"1577","HP Gallery"},
     
     {"1578","Graphics Data Format"},
     
     {"1579","Micrografx Designer"},
     
     {"1580","Post Script"},
     
     {"1581","Microsoft PowerPoint 97-2002"},
     
     {"1582","Corel Draw 6.0"},
     
     {"1583","Corel Draw 7.0"},
     
     {"1585","AutoCAD Drawing - Unknown Version"},
     
     {"1586","Visio 4.x"},
     
     {"1587","AutoCAD Drawing 14"},
     
     {"1588","PBM (Portable Bitmap)"},
     
     {"1589","PGM (Portable Graymap)"},
     
     {"1590","PPM (Portable Pixmap)"},

     {"1591","Adobe Photoshop"},

     {"1592","Microsoft PowerPoint Dual 95/97"},
     
     {"1593","Paint Shop Pro"},
     
     {"1594","Kodak FlashPix"},
     
     {"1595","Visio 5.x"},
     
     {"1596","Corel Draw 8.0"},

     {"1597","Visio 6.x"},
            
     {"1598","Corel Draw 9.0"},
     
     {"1599","Progressive JPEG"},
        
     {"1600","Microsoft PowerPoint 2000/2002"},
        
     {"1601","Bentley Microstation DGN"},
        
     {"1602","Windows 98/2000 Bitmap"},
        
     {"1603","Wireless Bitmap"},
        
     {"1604","MIFF Graphic"},

     {"1606","WordPerfect Graphic 10.0"},

     {"1607","Visio 3.x"},

     {"1650","WordPerfect Informs 1.0"},
        
     {"1651","Lotus Screen SnapShot (Text)"},
        
     {"1652","Lotus Screen Snapshot (Bmp)"},
        
     {"1653","Interchange Format"},

     {"1654","Microsoft Escher Graphics"},

     {"1610","StarOffice Impress 5.2"},
     
     {"1700","Windows Sound"},
     
     {"1701","Windows Video"},
     
     {"1702","MIDI File"},
     
     {"1703","Macromedia Director"},
     
     {"1704","Macromedia Flash"},
     
     {"1705","Quicktime Movie"},
     
     {"1800","Windows Executables"},
     
     {"1801",".COM File"},
     
     {"1802",".ZIP File"},
     
     {"1803","Self UnZIPping .EXE"},
     
     {"1804",".ARC File"},
     
     {"1805","MS Office Binder"},
     
     {"1806","UNIX Compress"},
     
     {"1807","UNIX Tar"},
     
     {"1808","Envoy"},
     
     {"1809","QuickFinder"},
     
     {"1810","Windows Clipboard File"},

     {"1811","Envoy 7"},

     {"1812","StuffIt"},

     {"1813","LZH Compress"},

     {"1814","Self-Extracting LZH"},
        
     {"1815","UNIX GZip"},
        
     {"1999","Unknown format"},
     
     {"4000","Unknown (ASCII)"},
     
     {"4001","Unknown (Hex)"},
     
     {"4002","Unknown (ANSI)"},
     
     {"4003","Unknown (Unicode)"},
     
     {"4004","Unknown (ASCII 8)"},
     
     {"4005","Unknown (ANSI 8)"},
     
     {"4006","Unknown format"},
     
     {"4007","Unknown (Mac)"},
     
     {"4008","Unknown (Mac 8)"},
     
     {"4009","Japanese Text (ShiftJIS)"},
     
     {"4010","Chinese Text (GB)"},
     
     {"4011","Korean Text (Hangul)"},
     
     {"4012","Chinese Text (Big 5)"},
     
     {"4013","Unknown (DOS Latin 2)"},
     
     {"4014","Japanese Text (EUC)"},
     
     {"4022","7-Bit Text File"},

     {"4023","Japanese Text (JIS)"},

     {"4024","Central European Text"},

     {"5000","Word for Windows Windows Metafile"},
     
     {"5001","WordPerfect Graphic [B]"},
     
     {"5002","Ami (internal bitmap)"},
     
     {"5003","Word (internal bitmap)"},
     
     {"5004","Mac PICT2 Binary"},
     
     {"5005","Word for Windows Metafile "},
     
     {"5006","Word for Windows Metafile 6"},
     
     {"5007","PerfectWorks Picture"},
     
     {"5008","WPG2 (internal bitmap)"},
     
     {"5009","Windows DIB"},
     
     {"5010","WPG1 (internal bitmap)"},
     
     {"5011","Embedded Bitmap (GDSF)"},

     {"5012","Embedded Bitmap (Excel)"},

     {"5013","IAF B&W (internal bitmap)"},

     {"5014","IAF Color (internal bitmap)"},

     {"UUEFILE","Standalone UUEncoded/Base64 files"},

     {"HTML","HTML Files"},

     {"ZIP" ,"Zip"},
     {"TAR" ,"Tar"},     
     {"LHA" ,"LZH/LHA"}, 
     {"ACE" ,"ACE"},
     {"PKARC" ,"PKArc"}, 
     {"ARJ" ,"ARJ"},
     {"GZIP" ,"Unix gzip"},
     {"RAR" ,"RAR"},
     {"Z" ,"Unix Z Compression"}, 
     {"MIME" ,"MIME Mail Messages"}, 
     {"TNEF" ,"Microsoft TNEF (Rich Text) Messages"}, 
     {"GUL" ,"Samsung Office Suite"}, 
     {"OLYMPUSDRIVER" ,"McAfee Virus Definition File"}, 
     
     {"Unrecognised","Unrecognised formats"},
     {"GENERAL_TEXT","General text formats"}
    };
   
   /**
    * Gives the base class the shared static table rather than a copy, so every instance of this
    * bundle reads the same pairs. Adding a format name only needs a new row in contents. No change
    * is needed here, because the base class reads all rows it gets back from this method.
    */
   protected Object[][] getContents() {
      return contents;
   }

}
