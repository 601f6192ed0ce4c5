<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a data-binding layout (<layout> root) into a plain layout that aapt v1 and LayoutInflater
     accept: the root view gets the tag "layout/NAME_0", <data> and @{...} attributes are dropped.
     Plain layouts pass through unchanged. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:android="http://schemas.android.com/apk/res/android">
  <xsl:param name="name"/>
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:template match="/layout">
    <xsl:apply-templates select="*[local-name() != 'data']" mode="root"/>
  </xsl:template>

  <xsl:template match="*" mode="root">
    <xsl:copy>
      <xsl:copy-of select="/layout/namespace::*"/>
      <xsl:apply-templates select="@*"/>
      <xsl:attribute name="android:tag">
        <xsl:value-of select="concat('layout/', substring-before(concat($name, '.xml'), '.xml'), '_0')"/>
      </xsl:attribute>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="@*[starts-with(., '@{') or starts-with(., '@={')]"/>

  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
</xsl:stylesheet>
