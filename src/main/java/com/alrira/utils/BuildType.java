/*
 * Lists the named build variants as enum constants. None of them carries data or behaviour beyond
 * its name and ordinal, and inserting a constant mid-list shifts the ordinals of those after it.
 */
package com.alrira.utils;

public enum BuildType{
    ALRIRA, ISCT, MILKEN, KNET, TERRAPINN, ACADEMICEXCHANGE, SUPERRETURN, CAASA, AUTM, LODGING, NGLCC, MT_AdvaMed,
    CHOA, CEOSUMMIT, LARTALINK, ALRIRA_STAGING, CEDTech, VentureAtlanta, CITYMATCH, BioFlorida, Upswell, AIMA, MTS, AfricaCSC,
    SEBIO, CNSSummit, BringItBack, P3, AIworld, CCGKO, HunterHotel, NREL,FTI,Montgomery,SUSA,WSGR, SEMDA, HOPE, RockyMtn,
    TechConnect, LTW, LSF, ROCKHEALTH, IntelSummit, the_regulator, REDE,Informa_Connect,Informa_Tech, LSI, FLC, TPAS, SCRS, LWW, TUG, LFDealMakers,
    DTRA, AMCP, EtherioConnect, AIS, WIGA, InspireEvents, PULSE, Dunkin, Sonic,
    LSX, ADA, LW3, BioAsia, MassBio, EarthX, MenloVentures, AFT, WBR, LES, MVNO, MayoClinic


}
