// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

/** BACnet application tag numbers (ASHRAE 135, clause 20.2.1.4). */
interface AsnConst
{
  int NULL = 0;
  int BOOLEAN = 1;
  int UNSIGNED = 2;
  int SIGNED = 3;
  int REAL = 4;
  int DOUBLE = 5;
  int OCTET_STRING = 6;
  int CHARACTER_STRING = 7;
  int BIT_STRING = 8;
  int ENUMERATED = 9;
  int DATE = 10;
  int TIME = 11;
  int OBJECT_IDENTIFIER = 12;

  int CHARSET_UTF8 = 0;
}
